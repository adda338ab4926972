/*
 * Wraps VideoView so that every call to start() or pause() is reported to a single
 * PlayPauseListener once the base class has acted. The listener is set with setOnPlayPauseListner
 * before playback is started or paused.
 */
package com.movie.videomixereditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells its listener when playback starts or pauses, so the player can swap its
 * play/pause icon and run or stop its position updates.
 */
public class Myvideovdioview extends VideoView {
    public interface PlayPauseListener {
        void onPlaybackStarted();

        void onPlaybackPaused();
    }

    /**
     * The only receiver; it is called unconditionally, so it must be set before start() or
     * pause().
     */
    public PlayPauseListener listener;

    public Myvideovdioview(Context context) {
        super(context);
    }

    public Myvideovdioview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Myvideovdioview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPlayPauseListner(PlayPauseListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        super.start();
        // Runs after super.start(), so the listener sees playback already started.
        this.listener.onPlaybackStarted();
    }

    @Override
    public void pause() {
        super.pause();
        this.listener.onPlaybackPaused();
    }
}
