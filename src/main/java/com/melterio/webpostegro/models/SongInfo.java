package com.melterio.webpostegro.models;

/**
 * One track in the audio gallery: its display name, a second name field (the gallery passes the
 * file name to both) and the path or URL the player opens.
 */
public class SongInfo {

    public String songName;
    public String artistName;
    public String songUrl;

    public SongInfo(String songName, String artistName, String songUrl) {
        this.songName = songName;
        this.artistName = artistName;
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongUrl() {
        return songUrl;
    }
}
