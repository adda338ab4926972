/*
 * Keeps stickers in the order they were added and draws them back to front, each through its own
 * matrix. A touch down deletes the selected sticker (red handle), starts scaling it (blue handle),
 * or hit-tests from the top to select a sticker and start moving it. Later move events apply the
 * change since lastX/lastY to that sticker's matrix. The listener is called on every add and
 * remove, so it must be set before either.
 */
package com.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.sticker.StickerObject;

import java.util.ArrayList;

/**
 * Holds the editor's stickers over the preview. A touch selects the top sticker under the finger
 * and drags it; the selected one shows a red delete handle at its top-left corner and a blue
 * scale handle at its bottom-right corner.
 */
public class StidcfdfkerView extends View {
    public interface StickerChangeListener {
        void onStickerStateChanged(boolean added, StickerObject sticker);
    }

    // What a drag does: nothing, move the selected sticker, or scale it.
    public static final int NONE = 0;
    public static final int MOVE = 1;
    public static final int SCALE = 2;

    public final ArrayList<StickerObject> stickers = new ArrayList<>();
    public StickerObject selected;
    public StickerChangeListener listener;
    public int mode = NONE;
    public float lastX;
    public float lastY;
    /**
     * 12 dp, e.g. 24 px at density 2. A touch within 1.5 times this counts as on a handle.
     */
    public final float handleRadius;
    public final Paint stickerPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StidcfdfkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        scalePaint.setColor(Color.BLUE);
    }

    public void setStickerChangeListener(StickerChangeListener listener) {
        this.listener = listener;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    // Puts the sticker in the middle, at most half the view wide, and selects it.
    public void addSticker(StickerObject sticker) {
        // Never enlarges: on a 1080 px wide view an 800 px sticker gets 540/800 = 0.675, while a
        // 300 px one stays at 1.
        float scale = Math.min(1f, getWidth() / 2f / sticker.bitmap.getWidth());
        sticker.matrix.setScale(scale, scale);
        // The offset uses the scaled size, so the centre lands in the middle of the view;
        // postTranslate applies it after the scale.
        sticker.matrix.postTranslate((getWidth() - sticker.bitmap.getWidth() * scale) / 2,
                (getHeight() - sticker.bitmap.getHeight() * scale) / 2);
        stickers.add(sticker);
        selected = sticker;
        invalidate();
        listener.onStickerStateChanged(true, sticker);
    }

    public void removeSticker(StickerObject sticker) {
        stickers.remove(sticker);
        if (selected == sticker) {
            selected = null;
        }
        invalidate();
        listener.onStickerStateChanged(false, sticker);
    }

    // Hides the handles, e.g. before the editor leaves for another screen or exports.
    public void clearSelection() {
        selected = null;
        mode = NONE;
        invalidate();
    }

    // Draws the stickers as placed, without handles (the preview and the exported overlay).
    public void drawStickers(Canvas canvas) {
        for (StickerObject sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, stickerPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStickers(canvas);
        if (selected != null) {
            // Four x,y pairs in order round the sticker. The loop draws one edge per pair, and
            // (i+2)%8 wraps the last edge back to the first corner.
            float[] corners = selected.getCorners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], borderPaint);
            }
            canvas.drawCircle(corners[0], corners[1], handleRadius, deletePaint);
            canvas.drawCircle(corners[4], corners[5], handleRadius, scalePaint);
        }
    }

    public boolean isOnHandle(float[] corners, int index, float x, float y) {
        return Math.hypot(x - corners[index], y - corners[index + 1]) <= handleRadius * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is tested before the scale handle. A delete ends the gesture
                // without selecting another sticker.
                mode = NONE;
                if (selected != null) {
                    float[] corners = selected.getCorners();
                    if (isOnHandle(corners, 0, x, y)) {
                        removeSticker(selected);
                        return true;
                    }
                    if (isOnHandle(corners, 4, x, y)) {
                        mode = SCALE;
                    }
                }
                // If the scale handle was hit, the selection stays; otherwise a touch on empty
                // space clears it.
                if (mode == NONE) {
                    // The last added is drawn on top, so it is found first.
                    selected = null;
                    for (int i = stickers.size() - 1; i >= 0; i--) {
                        if (stickers.get(i).contains(x, y)) {
                            selected = stickers.get(i);
                            mode = MOVE;
                            break;
                        }
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    // Moves by the finger's change since the last event: going from (100,100) to
                    // (110,95) shifts the sticker 10 right and 5 up.
                    selected.matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE) {
                    // Scales about the sticker's centre by how far the finger moved from it.
                    float[] corners = selected.getCorners();
                    // The midpoint of opposite corners 0 and 4 is the centre. A finger moving from
                    // 100 to 120 px away from it gives a factor of 1.2.
                    float cx = (corners[0] + corners[4]) / 2;
                    float cy = (corners[1] + corners[5]) / 2;
                    double before = Math.hypot(lastX - cx, lastY - cy);
                    double after = Math.hypot(x - cx, y - cy);
                    // Skips a move onto the centre, which would give a zero or undefined factor.
                    if (before > 0 && after > 0) {
                        float factor = (float) (after / before);
                        selected.matrix.postScale(factor, factor, cx, cy);
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The selection stays, so its handles remain until clearSelection or another
                // touch.
                mode = NONE;
                return true;
            default:
                // Other actions are consumed too, so the view keeps receiving the gesture.
                return true;
        }
    }
}
