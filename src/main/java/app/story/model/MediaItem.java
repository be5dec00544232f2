/*
 * Pairs a name and a URL, both empty strings by default; the constructor ignores thumbUrl.
 */
package app.story.model;

public class MediaItem {

    public String name = "";
    public String url = "";



    public MediaItem(){}
    public MediaItem(String thumbUrl, String url, String name){
        this.url = url;
        this.name = name;
    }
}
