/*
 * Holds one asset file name exactly as listBundledSongs received it.
 */
package app.audio.ringtone;

/**
 * A bundled song: a file under assets/ringtones.
 */
public class RingtoneInfo {
    public String fileName;

    public RingtoneInfo(String fileName) {
        this.fileName = fileName;
    }
}
