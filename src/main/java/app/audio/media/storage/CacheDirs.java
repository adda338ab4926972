/*
 * Static folder handles plus two file helpers. The three File fields stay null until init runs, so
 * every user of them must come after it.
 */
package app.audio.media.storage;

import android.content.Context;

import app.audio.picker.SongPickAdapter;

import java.io.File;

/**
 * The app's folders under its external storage: rendered frames, temporary audio and the saved
 * videos. MyApplication points them at the running app in onCreate.
 */
public final class CacheDirs {
    public static File cacheDir;
    public static File tempDir;
    public static File videos;

    private CacheDirs() {
    }

    public static void init(Context context) {
        // getExternalFilesDir can return null when external storage is unavailable. File(null,
        // child) then acts like File(child), giving relative paths.
        File root = context.getExternalFilesDir(null);
        cacheDir = new File(root, ".cache");
        tempDir = new File(root, ".temp");
        videos = new File(root, "Videos");
    }

    // Deletes a file, or a folder with everything in it.
    public static boolean deleteFile(File file) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion there. Children go first because File.delete fails on a non-empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Only the top-level delete is reported; failures on the children are ignored.
        return file.delete();
    }

    // "mm:ss"; minutes are not capped at 60. The song list already formats its times so.
    public static String formatTime(long millis) {
        return SongPickAdapter.formatTime(millis);
    }
}
