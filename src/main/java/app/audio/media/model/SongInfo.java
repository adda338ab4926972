/*
 * Mutable data holder with no behaviour; PreviewPlayback reads only its path.
 */
package app.audio.media.model;

/**
 * The sound track chosen for the video: the audio file and its length in milliseconds.
 */
public class SongInfo {
    public String path;
    public long duration;
}
