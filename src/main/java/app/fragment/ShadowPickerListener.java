package app.fragment;

import com.movie.videomixereditor.Activityy.TextStickerActivity;
import com.movie.videomixereditor.Colorpickerdam.SeekBarColorPicker;

/**
 * Colour strip for the text shadow. It writes shadowColor and reapplies the shadow to the preview.
 */
public class ShadowPickerListener implements SeekBarColorPicker.ColorChangeListener {

    public final ShadowFragment fragment;

    public ShadowPickerListener(ShadowFragment shadowFragment) {
        this.fragment = shadowFragment;
    }

    @Override
    public void onColorChanged(int color, int progress) {
        // Any shadow value at 0 means the shadow is not set up yet, and x and y start at 0. That
        // call installs the strip's colour, offset 2,2 and a radius of at least 1.
        if (fragment.shadowColor == 0 || fragment.shadowX == 0 || fragment.shadowY == 0 || fragment.shadowRadius == 0) {
            fragment.shadowColor = color;
            fragment.shadowX = 2;
            fragment.shadowY = 2;
            fragment.shadowRadius = Math.max(1, fragment.shadowRadius);
        } else {
            // Removes any shader on the preview's paint before the new shadow colour applies.
            TextStickerActivity.previewText.getPaint().setShader(null);
            fragment.shadowColor = color;
        }
        TextStickerActivity.previewText.setShadowLayer(fragment.shadowRadius, fragment.shadowX, fragment.shadowY, fragment.shadowColor);

    }

    @Override
    public void onColorStart(int color, int progress) {
    }

    @Override
    public void onColorStop(int color, int progress) {
    }
}
