/*
 * Thread that removes one theme's folder of rendered frames.
 */
package app.video.theme;

import app.audio.media.storage.CacheDirs;

import java.io.File;

/**
 * Deletes the frames rendered for a theme the user has just left, off the main thread.
 */
public class BackgroundTask extends Thread {
    public final String themeName;

    public BackgroundTask(String themeName) {
        this.themeName = themeName;
    }

    @Override
    public void run() {
        // Deletes recursively; the result is dropped, so files that fail to delete are left in
        // place without notice.
        CacheDirs.deleteFile(new File(CacheDirs.cacheDir, themeName));
    }
}
