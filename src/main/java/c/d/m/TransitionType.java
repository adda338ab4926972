/*
 * Enum whose constants each supply their own draw along with a picker drawable. All three draw
 * from the origin, so the canvas must match the photos' size. Each call paints one finished frame
 * from the two photos and t, keeping no state of its own beyond what it sets on the paint passed
 * in.
 */
package c.d.m;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.movie.videomixereditor.R;

/**
 * A transition between consecutive photos of the slideshow. draw paints the frame at fraction t
 * (0 = only the first photo, 1 = only the second) of the change from one photo to the next; both
 * photos already have the frame size.
 */
public enum TransitionType {
    // The next photo shows through more and more.
    FADE(R.drawable.theme_fade) {
        @Override
        public void draw(Canvas canvas, Bitmap from, Bitmap to, float t, Paint paint) {
            canvas.drawBitmap(from, 0, 0, paint);
            // The second photo is drawn over the first with alpha 255·t, so t = 0.4 gives alpha
            // 102.
            paint.setAlpha(Math.round(255 * t));
            canvas.drawBitmap(to, 0, 0, paint);
        }
    },
    // The next photo pushes the current one out to the left.
    SLIDE(R.drawable.theme_slide) {
        @Override
        public void draw(Canvas canvas, Bitmap from, Bitmap to, float t, Paint paint) {
            // With width 720 and t = 0.25, shift is 180: the first photo is drawn at x = -180 and
            // the second at x = 540.
            float shift = from.getWidth() * t;
            canvas.drawBitmap(from, -shift, 0, paint);
            canvas.drawBitmap(to, from.getWidth() - shift, 0, paint);
        }
    },
    // The next photo grows from the centre over the current one.
    ZOOM(R.drawable.theme_zoom) {
        @Override
        public void draw(Canvas canvas, Bitmap from, Bitmap to, float t, Paint paint) {
            canvas.drawBitmap(from, 0, 0, paint);
            // Both sides scale with t. For a 720x1280 photo at t = 0.5 the rectangle is 360x640.
            float w = to.getWidth() * t;
            float h = to.getHeight() * t;
            float left = (to.getWidth() - w) / 2;
            float top = (to.getHeight() - h) / 2;
            // A null source rectangle scales the whole bitmap into the destination; at t = 0.5
            // that is (180, 320, 540, 960).
            canvas.drawBitmap(to, null, new RectF(left, top, left + w, top + h), paint);
        }
    };

    public final int drawable;

    TransitionType(int drawable) {
        this.drawable = drawable;
    }

    /**
     * Each constant must fill the whole canvas from the two photos at fraction t.
     */
    public abstract void draw(Canvas canvas, Bitmap from, Bitmap to, float t, Paint paint);

    public int getThemeDrawable() {
        return drawable;
    }
}
