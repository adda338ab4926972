/*
 * Static logging helpers. The two log methods write at debug level and return the text they
 * logged.
 */
package app.util;

import android.util.Log;

/**
 * The app's one logging helper: every message goes to android.util.Log under one tag.
 */
public final class LogUtil {
    public static final String TAG = "VideoMixerEditor";

    private LogUtil() {
    }

    // Starts a message; callers append to it and log or discard the text.
    public static StringBuilder builder(String prefix) {
        // Nothing is logged here; the caller decides what to do with the built text.
        return new StringBuilder(prefix);
    }

    public static String log(String prefix, int value) {
        // log("count=", 3) writes "count=3" at debug level and returns it.
        return concatText(prefix, String.valueOf(value));
    }

    public static String concatText(String prefix, String text) {
        String message = prefix + text;
        Log.d(TAG, message);
        return message;
    }
}
