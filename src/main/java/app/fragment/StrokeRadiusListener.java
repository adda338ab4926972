/*
 * Seek bar listener that holds the fragment it edits. Only progress changes matter; the touch
 * start and stop callbacks do nothing.
 */
package app.fragment;

import android.widget.SeekBar;

import com.movie.videomixereditor.Activityy.TextStickerActivity;

/**
 * Takes the outline radius from the seek bar and reapplies the outline with the chosen colour;
 * 0 draws no outline.
 */
public class StrokeRadiusListener implements SeekBar.OnSeekBarChangeListener {

    public final StrokeFragment fragment;

    public StrokeRadiusListener(StrokeFragment strokeFragment) {
        this.fragment = strokeFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so a progress set from code applies the outline too.
        fragment.strokeRadius = progress;
        // The colour is pushed again on every radius change, so the outline gets strokeColor,
        // starting black, even if no colour was ever picked.
        TextStickerActivity.previewText.setStrokeColor(fragment.strokeColor);
        TextStickerActivity.previewText.setStrokeRadius(fragment.strokeRadius);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
