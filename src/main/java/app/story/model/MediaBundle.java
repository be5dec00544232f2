/*
 * Wraps a list of media items, and the constructor keeps only its last argument.
 */
package app.story.model;

import java.util.List;

public class MediaBundle {


    public List<MediaItem> items;


    public MediaBundle(String name, String url, String snapchatId, List<MediaItem> images) {
        this.items = images;
    }

}
