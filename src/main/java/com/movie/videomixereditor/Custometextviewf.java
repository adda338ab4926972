/*
 * The setters store a stroke colour or radius and redraw. onDraw then paints the text twice,
 * outline then fill, inside one faded layer when alpha is below 1. Every constructor registers
 * StickerSizeListener, and the invalidate override stops onDraw's own colour swaps from queuing
 * redraws.
 */
package com.movie.videomixereditor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import app.sticker.StickerSizeListener;

/**
 * The text sticker preview. Besides the TextView's own fill and shadow it draws an outline under
 * the fill, and it applies its alpha itself, so drawing the view into a bitmap copies all of it.
 */
public class Custometextviewf extends TextView {
    public int viewWidth, viewHeight;
    /**
     * Opaque black until setStrokeColor is called; drawn only when strokeRadius is above 0.
     */
    public int strokeColor = 0xFF000000;
    public float strokeRadius;
    // true while onDraw swaps the text colour for the outline pass, so that swap asks no redraw
    public boolean drawingStroke;

    public Custometextviewf(Context context) {
        super(context);
        keepSize();
    }

    public Custometextviewf(Context context, AttributeSet attrs) {
        super(context, attrs);
        keepSize();
    }

    public Custometextviewf(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        keepSize();
    }

    // viewWidth/viewHeight follow every layout pass
    public void keepSize() {
        getViewTreeObserver().addOnGlobalLayoutListener(new StickerSizeListener(this));
    }

    public void setCusomText(String text) {
        setText(text);
    }

    public void setColor(int color) {
        setTextColor(color);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setStrokeRadius(float radius) {
        strokeRadius = radius;
        invalidate();
    }

    /**
     * Skipped while drawingStroke is set, so the setTextColor calls inside onDraw don't request a
     * frame that is already being drawn. The restore to the fill colour happens before the flag
     * drops, so it is skipped too.
     */
    @Override
    public void invalidate() {
        if (!drawingStroke) {
            super.invalidate();
        }
    }

    /**
     * View.draw() leaves a view's own alpha to its parent, so a bitmap copy would come out opaque:
     * saying the view handles alpha makes onDraw the one place it is applied, on screen too.
     */
    @Override
    protected boolean onSetAlpha(int alpha) {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Below full alpha, both passes go into one layer that is faded as a whole, so the outline
        // doesn't show through the fill. At alpha 1 no layer is made and layer stays -1. Example:
        // alpha 0.5 gives 128.
        int layer = getAlpha() < 1f ? canvas.saveLayerAlpha(null, Math.round(getAlpha() * 255)) : -1;
        if (strokeRadius > 0) {
            // The stroke straddles the glyph edge and the fill covers its inner half, so twice
            // the radius leaves strokeRadius pixels of outline showing.
            ColorStateList fill = getTextColors();
            Paint paint = getPaint();
            drawingStroke = true;
            // Example: a strokeRadius of 3 gives a 6-pixel stroke, of which 3 pixels stay visible
            // outside the glyphs.
            setTextColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeRadius * 2);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            // The saved ColorStateList, not a single colour, is put back so that state colours
            // survive.
            setTextColor(fill);
            drawingStroke = false;
            // The outline already casts the shadow; a second one from the fill would cloud it.
            paint.clearShadowLayer();
            super.onDraw(canvas);
            // Restores the TextView's own shadow for the next outline pass.
            paint.setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
        } else {
            super.onDraw(canvas);
        }
        if (layer >= 0) {
            canvas.restoreToCount(layer);
        }
    }
}
