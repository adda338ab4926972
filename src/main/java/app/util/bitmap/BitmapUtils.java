/*
 * Bitmap helpers. overlay blurs a copy of a background bitmap with a two-pass stack blur, then
 * draws over it a foreground that is scaled to fit a width-by-height area and shifted by the given
 * offsets. centerCrop scales a bitmap to cover a target size and crops the overflow evenly.
 * loadOrientedBitmap decodes a file and turns it upright according to its EXIF orientation tag.
 */
package app.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;

import com.movie.videomixereditor.MyApplication;

import java.io.IOException;

public class BitmapUtils {
    /**
     * Returns the blurred copy of bmp2 with the overlay drawn at its top-left; bmp2 is not
     * changed. width and height size the overlay and are not scaled to bmp2's size.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2, int width, int height, float xTranslation, float yTranslation) {
        float yRatio;
        Bitmap blurredBmp = bmp2.copy(bmp2.getConfig(), true);
        int w = blurredBmp.getWidth();
        int h = blurredBmp.getHeight();
        int wh = w * h;
        int[] pix = new int[wh];
        blurredBmp.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        // stack blur with radius 25: 51 stack entries, weight sum 26 * 26
        int[] dv = new int[173056];
        // Lookup table that divides a weighted channel sum by the weight total 676: 173056 is 256
        // * 676, which covers any sum up to 255 * 676 = 172380. A flat channel of 200 sums to
        // 135200 and maps back to 200.
        for (int i = 0; i < 173056; i++) {
            dv[i] = i / 676;
        }
        // Ring of 51 RGB entries holding the pixels currently inside the blur window, reused for
        // every row and column.
        int[][] stack = new int[51][3];
        int yi = 0;
        int yw = 0;
        // horizontal pass
        for (int y = 0; y < h; y++) {
            // rsum is the weighted window sum; outsums total the entries at or left of the centre
            // and insums those to the right, so one step subtracts the outsum and adds the new
            // insum.
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            for (int i = -25; i <= 25; i++) {
                // Indices past either edge repeat the edge pixel, so the row's first pixel fills
                // entries -25 to 0.
                int p = pix[Math.min(wm, Math.max(i, 0)) + yi];
                int[] sir = stack[i + 25];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                // Weights fall linearly from 26 at the centre to 1 at distance 25.
                int rbs = 26 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackpointer = 25;
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                // The oldest slot, leaving the window, is reused for the pixel entering on the
                // right.
                int[] sir = stack[(stackpointer - 25 + 51) % 51];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (y == 0) {
                    // vmin depends only on x, so it is filled on the first row and reused; columns
                    // within 26 of the right edge read the last pixel.
                    vmin[x] = Math.min(x + 25 + 1, wm);
                }
                int p = pix[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                // After the pointer advances, the new centre entry moves from the incoming side to
                // the outgoing side.
                stackpointer = (stackpointer + 1) % 51;
                sir = stack[stackpointer % 51];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }
            yw += w;
        }
        // vertical pass
        for (int x = 0; x < w; x++) {
            // yp starts 25 rows above the top; Math.max clamps those rows to row 0, which repeats
            // the top edge.
            int yp = -25 * w;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            for (int i = -25; i <= 25; i++) {
                yi = Math.max(0, yp) + x;
                int[] sir = stack[i + 25];
                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];
                int rbs = 26 - Math.abs(i);
                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            int stackpointer = 25;
            for (int y = 0; y < h; y++) {
                // Alpha is kept from the source pixel; only the colour channels take the blurred
                // values.
                pix[yi] = (0xff000000 & pix[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[(stackpointer - 25 + 51) % 51];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0) {
                    // Holds the row offset, not the row index, of the pixel entering below,
                    // clamped to the last row; it is computed on column 0 and reused.
                    vmin[y] = Math.min(y + 26, hm) * w;
                }
                int p = vmin[y] + x;
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % 51;
                sir = stack[stackpointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi += w;
            }
        }
        blurredBmp.setPixels(pix, 0, w, 0, 0, w, h);
        Canvas comboBmpCanvas = new Canvas(blurredBmp);
        Paint paint = new Paint();
        Rect comboBmpRect = new Rect(0, 0, width, height);
        Bitmap bmp2Overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float bmp1W = (float) bmp1.getWidth();
        float bmp1H = (float) bmp1.getHeight();
        Canvas canvas = new Canvas(bmp2Overlay);
        // scalefactor1 fits the foreground to the width and scalefactor2 to the height; each
        // offset centres the other axis.
        float scalefactor1 = ((float) width) / bmp1W;
        float scalefactor2 = ((float) height) / bmp1H;
        float offsetY = (((float) height) - (bmp1H * scalefactor1)) / 2.0f;
        float offsetX = (((float) width) - (bmp1W * scalefactor2)) / 2.0f;
        float rateX = 0.0f;
        float rateY = 0.0f;
        // fit the foreground by height when fitting by width would overflow vertically
        if (offsetY < 0.0f) {
            // A 1000 by 2000 foreground in a 1080 by 1920 area: fitting by width gives height 2160
            // and offsetY -120, so it scales by 1920 / 2000 = 0.96 and shifts right by (1080 -
            // 960) / 2 = 60.
            yRatio = scalefactor2;
            rateX = offsetX;
        } else {
            yRatio = scalefactor1;
            rateY = offsetY;
        }
        Matrix matrix = new Matrix();
        matrix.postTranslate(xTranslation + rateX, yTranslation + rateY);
        // preScale puts the scale before the translation, so the foreground is scaled first and
        // the offsets apply in output pixels.
        matrix.preScale(yRatio, yRatio);
        Paint paint2 = new Paint();
        paint2.setFilterBitmap(true);
        canvas.drawBitmap(bmp1, matrix, paint2);
        // The overlay is drawn unscaled at the top-left of the blurred copy.
        comboBmpCanvas.drawBitmap(bmp2Overlay, 0.0f, 0.0f, paint);
        paint.setColor(-1996488705);
        paint.setStrokeWidth(120.0f);
        paint.setTextSize(120.0f);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        return blurredBmp;
    }

    public static Bitmap centerCrop(Bitmap bitmap, int width, int height) {
        int bW = bitmap.getWidth();
        int bH = bitmap.getHeight();
        // When the size already matches, the input instance itself is returned, not a copy.
        if (bW == width && bH == height) {
            return bitmap;
        }
        float srcWidth = bitmap.getWidth();
        float srcHeight = (float) bitmap.getHeight();
        float f = (float) width;
        // The larger ratio makes the image cover both sides; 200 by 100 into 100 by 100 gives
        // scale 1, width 200 and left -50, so 50 pixels are cut from each side.
        float scale2 = Math.max(f / srcWidth, ((float) height) / srcHeight);
        float scaledWidth = srcWidth * scale2;
        float scaledHeight = srcHeight * scale2;
        float left = (f - scaledWidth) / 2.0f;
        float top = (((float) height) - scaledHeight) / 2.0f;
        RectF targetRect = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        Bitmap dest = Bitmap.createBitmap(width, height, bitmap.getConfig());
        new Canvas(dest).drawBitmap(bitmap, null, targetRect, null);
        return dest;
    }

    public static Bitmap loadOrientedBitmap(String imagePath) {
        String orientationString;
        BitmapFactory.Options option = new BitmapFactory.Options();
        // With no orientation tag the image is not rotated.
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        // The bounds-only decode fills outWidth and outHeight, which size the rotated bitmap
        // below; the full decode follows separately.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, option);
        int degrees = 0;
        Bitmap bmp = BitmapFactory.decodeFile(imagePath, new BitmapFactory.Options());
        try {
            orientationString = new ExifInterface(imagePath).getAttribute(ExifInterface.TAG_ORIENTATION);
            if (orientationString != null) {
                orientation = Integer.parseInt(orientationString);
            }
            Matrix matrix = new Matrix();
            // Only the three rotations turn the image; every other orientation keeps 0 degrees.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
            // Rotation is about the image centre, and createBitmap sizes the result to the rotated
            // bounds, so 90 and 270 degrees swap width and height.
            matrix.setRotate((float) degrees, ((float) bmp.getWidth()) / 2.0f, ((float) bmp.getHeight()) / 2.0f);
            return Bitmap.createBitmap(bmp, 0, 0, option.outWidth, option.outHeight, matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the decoded image is returned unrotated; a blank bitmap of the
            // output size stands in only when nothing decoded.
            return bmp != null ? bmp : Bitmap.createBitmap(MyApplication.outputWidth, MyApplication.outputHeight, Bitmap.Config.ARGB_4444);
        }
    }
}
