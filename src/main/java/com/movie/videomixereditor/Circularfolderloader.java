/*
 * Draws a progress meter: a light circle, then a waveColor rectangle rising from its bottom and
 * clipped to it, then a waveColor ring on top. Each setter stores its value and invalidates, so
 * the next onDraw shows it; nothing clamps progress.
 */
package com.movie.videomixereditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle filled from the bottom up to the progress (0..100), in the colour it was last given.
 */
public class Circularfolderloader extends View {
    public int progress;
    public int waveColor = Color.RED;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path circle = new Path();

    public Circularfolderloader(Context context) {
        super(context);
    }

    public Circularfolderloader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setWaveColor(Integer color) {
        this.waveColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 4 pixels inside the smaller half-size, so the 4-pixel ring stays within
        // the view.
        float radius = Math.min(cx, cy) - 4;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFEEEEEE);
        canvas.drawCircle(cx, cy, radius, paint);
        // The fill is a rectangle from the bottom, cut to the circle.
        circle.reset();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        paint.setColor(waveColor);
        // A progress of 0 puts top at the circle's bottom (no fill), 50 at the centre and 100 at
        // the top. Values outside 0..100 are cut off by the clip.
        float top = cy + radius - 2 * radius * progress / 100f;
        canvas.drawRect(cx - radius, top, cx + radius, cy + radius, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(waveColor);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
