package com.melterio.webpostegro.models.DlApismodels;

/**
 * One downloadable form of a video from the getLinks lookup: its URL, its quality label (e.g.
 * "720p", "128kbps") and its format as a MIME type ("video/mp4", "audio/mp4").
 */
public class VideoModel {
    public String url;
    public String quality;
    public String format;

    public VideoModel(String url, String quality, String format) {
        this.url = url;
        this.quality = quality;
        this.format = format;
    }

    public String getUrl() {
        return url;
    }

    public String getQuality() {
        return quality;
    }

    public String getFormat() {
        return format;
    }
}
