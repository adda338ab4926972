/*
 * togglePlay posts this task, and stopPlaying or onDestroy remove it. Each run re-posts itself
 * until the position reaches endMs or the player has stopped by other means.
 */
package com.movie.videomixereditor.Musicforcutterme;

/**
 * Polls the cutter's player every 50 ms while it plays and stops it at the end marker, so only
 * the selection is heard.
 */
public class SelectionStopTask implements Runnable {
    public final SongCutctivity activity;

    public SelectionStopTask(SongCutctivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.player.isPlaying()) {
            return;
        }
        if (activity.player.getCurrentPosition() >= activity.endMs) {
            activity.stopPlaying();
        } else {
            activity.handler.postDelayed(this, 50);
        }
    }
}
