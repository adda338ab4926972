/*
 * Maps radius seek bar progress straight to the fragment's shadowRadius and reapplies the shadow
 * with the current offsets and colour.
 */
package app.fragment;

import android.widget.SeekBar;

import com.movie.videomixereditor.Activityy.TextStickerActivity;

public class ShadowRadiusListener implements SeekBar.OnSeekBarChangeListener {

    public final ShadowFragment fragment;

    public ShadowRadiusListener(ShadowFragment shadowFragment) {
        this.fragment = shadowFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set from code also changes the shadow.
        fragment.shadowRadius = progress;
        TextStickerActivity.previewText.setShadowLayer(fragment.shadowRadius, fragment.shadowX, fragment.shadowY, fragment.shadowColor);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
