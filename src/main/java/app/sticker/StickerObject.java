/*
 * Pairs a fixed bitmap with a mutable matrix. Both methods map between bitmap pixels and view
 * pixels through that matrix.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * One sticker on the editor's StidcfdfkerView: its picture and where it sits (moved and scaled
 * through the matrix, in the view's pixels).
 */
public class StickerObject {
    public final Bitmap bitmap;
    public final Matrix matrix = new Matrix();

    public StickerObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // The four corners on the view: top-left, top-right, bottom-right, bottom-left.
    public float[] getCorners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // Four x,y pairs in bitmap space. With the identity matrix and a 100x50 bitmap they stay
        // {0,0, 100,0, 100,50, 0,50}.
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    // Whether a point of the view falls on the sticker.
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // The test maps the view point back into bitmap space rather than mapping the rotated or
        // scaled rectangle forward.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Edges count as inside. A 100x50 bitmap translated by (10, 10) maps the view point (110,
        // 60) to (100, 50), which returns true.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }
}
