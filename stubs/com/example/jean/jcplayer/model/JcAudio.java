package com.example.jean.jcplayer.model;

/**
 * Stand-in for JcPlayer's JcAudio: a song file under assets/ and its place in the playlist.
 */
public class JcAudio {
    private final String title;
    private final String path;
    private int position;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static JcAudio createFromAssets(String title, String path) {
        return new JcAudio(title, path);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    /**
     * Index of the song in the list handed to initPlaylist; it stays when others are removed.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
