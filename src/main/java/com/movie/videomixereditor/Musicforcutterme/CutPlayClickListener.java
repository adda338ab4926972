/*
 * Holds the cutter activity and forwards every click to togglePlay, which decides between starting
 * and stopping.
 */
package com.movie.videomixereditor.Musicforcutterme;

import android.view.View;

/**
 * The cutter's play button: plays the selection, or pauses it.
 */
public class CutPlayClickListener implements View.OnClickListener {
    public final SongCutctivity activity;

    public CutPlayClickListener(SongCutctivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.togglePlay();
    }
}
