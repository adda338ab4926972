/*
 * Enum of colour looks, each with a picker drawable; getColorMatrix builds a new matrix on each
 * call.
 */
package c.d.l;

import android.graphics.ColorMatrix;

import com.movie.videomixereditor.R;

/**
 * A look applied over every frame of the slideshow: a colour matrix the frame is drawn through.
 */
public enum ExtraTheme {
    SEPIA(R.drawable.theme_sepia),
    GRAY(R.drawable.theme_gray);

    public final int drawable;

    ExtraTheme(int drawable) {
        this.drawable = drawable;
    }

    public ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns every pixel grey; GRAY stops here.
        matrix.setSaturation(0);
        if (this == SEPIA) {
            // Grey first, then a warm brown tint.
            ColorMatrix tint = new ColorMatrix();
            // Scales R by 1, G by 0.85 and B by 0.65 after the grey step: a grey of 200 becomes
            // (200, 170, 130).
            tint.setScale(1.0f, 0.85f, 0.65f, 1.0f);
            matrix.postConcat(tint);
        }
        return matrix;
    }

    public int getThemeDrawable() {
        return drawable;
    }
}
