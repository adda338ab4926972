/*
 * Turns alpha seek bar progress into an opacity between 0 and 1 for the shared preview text.
 */
package app.fragment;

import android.widget.SeekBar;

import com.movie.videomixereditor.Activityy.TextStickerActivity;

public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public AlphaSeekListener(ColorFragment colorFragment) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The float cast avoids integer division: with a max of 255, progress 128 gives about
            // 0.50 rather than 0.
            float opacity = (float) progress / seekBar.getMax();
            TextStickerActivity.previewText.setAlpha(opacity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
