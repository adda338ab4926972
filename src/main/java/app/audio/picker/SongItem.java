/*
 * Plain holder for a song's title, file path and int order.
 */
package app.audio.picker;

public class SongItem {
    public String title;
    public String path;
    public int order;
}
