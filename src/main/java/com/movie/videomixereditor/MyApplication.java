/*
 * Keeps the state that the screens share in static fields, plus the application instance. onCreate
 * must run before the instance methods are used, because it opens the "theme" preferences that the
 * theme methods read and write. After that, onCreate restores the last saved theme name into
 * currentTheme, and into currentExtraTheme only when the saved type is 1. Screens fill
 * selectedImages and songInfos as the user picks photos and songs, and later steps read them back.
 * getSong always takes the newest song.
 */
package com.movie.videomixereditor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.audio.media.model.SongInfo;
import app.audio.media.storage.CacheDirs;
import app.model.FrameInfo;
import app.sticker.service.ImageServiceCallback;

import c.d.l.ExtraTheme;
import c.d.m.TransitionType;

import java.util.ArrayList;

/**
 * Holds what the screens hand on to each other: the chosen photos and song, the theme, the
 * rendered frames and the state of the video being made.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; null until the application has been created.
     */
    public static MyApplication instance;

    // Size of the rendered frames and the video; the thumbnails keep the same aspect.
    public static int outputWidth = 480;
    public static int outputHeight = 480;
    public static int aspectWidth = 1;
    public static int aspectHeight = 1;

    public static String videoPath;
    public static String outputVideo;
    public static int progress;
    public static boolean videoCreated;
    public static boolean videoSaved;
    // The player was left by its Home button: the screens under it finish on resume, until Home
    // starts a new path.
    public static boolean playerClosed;

    // The chosen photos, in the order the video shows them.
    public static final ArrayList<FrameInfo> selectedImages = new ArrayList<>();
    // Every song chosen so far; the last one is the sound track.
    public static final ArrayList<SongInfo> songInfos = new ArrayList<>();

    /**
     * The first TransitionType until onCreate finds a saved name that matches a constant.
     */
    public static TransitionType currentTheme = TransitionType.values()[0];
    /**
     * Stays null unless the saved name matches an ExtraTheme and the saved theme type is 1.
     */
    public static ExtraTheme currentExtraTheme;

    // The rendered frame files of the current theme, in order.
    public final ArrayList<String> selectedItems = new ArrayList<>();
    public ImageServiceCallback imageServiceCallback;
    public SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CacheDirs.init(this);
        // Opened before getThemeName runs, since that method reads this object; it holds
        // "theme_name" and "theme_type".
        this.preferences = getSharedPreferences("theme", Context.MODE_PRIVATE);
        // The last chosen theme survives a restart.
        String name = getThemeName();
        // There is no break, so the last constant whose name matches wins; if none match,
        // currentTheme keeps its default.
        for (TransitionType theme : TransitionType.values()) {
            if (theme.toString().equals(name)) {
                currentTheme = theme;
            }
        }
        // Cleared first, so a saved type of 0, or a name that is not an ExtraTheme, leaves no
        // extra theme chosen.
        currentExtraTheme = null;
        for (ExtraTheme theme : ExtraTheme.values()) {
            if (theme.toString().equals(name) && this.preferences.getInt("theme_type", 0) == 1) {
                currentExtraTheme = theme;
            }
        }
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    public void addSelectedImage(FrameInfo frameInfo) {
        selectedImages.add(frameInfo);
    }

    public void addSongInfo(SongInfo songInfo) {
        songInfos.add(songInfo);
    }

    // The song chosen last, or null before any was chosen.
    public static SongInfo getSong() {
        return songInfos.isEmpty() ? null : songInfos.get(songInfos.size() - 1);
    }

    public void saveTheme(String themeName) {
        // apply() writes in the background; the type is stored separately through setThemeType, so
        // callers that switch kinds of theme call both.
        this.preferences.edit().putString("theme_name", themeName).apply();
    }

    public String getThemeName() {
        // Falls back to the current theme's own name, so on a first launch the restore loop in
        // onCreate just picks the default again.
        return this.preferences.getString("theme_name", currentTheme.toString());
    }

    // 0: a TransitionType is chosen, 1: an ExtraTheme.
    public void setThemeType(int type) {
        this.preferences.edit().putInt("theme_type", type).apply();
    }

    public ImageServiceCallback getImageServiceCallback() {
        return this.imageServiceCallback;
    }

    public void setImageServiceCallback(ImageServiceCallback callback) {
        this.imageServiceCallback = callback;
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares fully qualified class names against each running service entry;
        // Integer.MAX_VALUE asks for the whole list.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
