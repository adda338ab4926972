/*
 * Holds the cutter activity and forwards every click to saveSelection, which checks the selection
 * before writing anything.
 */
package com.movie.videomixereditor.Musicforcutterme;

import android.view.View;

/**
 * The cutter's Save button: writes the selection and makes it the song.
 */
public class CutSaveClickListener implements View.OnClickListener {
    public final SongCutctivity activity;

    public CutSaveClickListener(SongCutctivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveSelection();
    }
}
