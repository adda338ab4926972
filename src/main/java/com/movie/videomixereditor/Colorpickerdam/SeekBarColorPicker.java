package com.movie.videomixereditor.Colorpickerdam;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

import app.util.LogUtil;

/**
 * SeekBarColorPicker is a simple color picker with a SeekBar.
 * Set the listener with setOnSeekBarColorChangedListener(),
 * getCurrentColor() and implement 3 callbacks for when a user
 * modifies the colour.
 *
 * Conversion of progress to colour is done in colorForProgress()
 */
public class SeekBarColorPicker extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    public ColorChangeListener listener;
    public int currentColor;
    public int lastProgress;

    public SeekBarColorPicker(Context context) {
        super(context, null);
        setupPicker();
    }

    public SeekBarColorPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupPicker();
    }

    public SeekBarColorPicker(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setupPicker();
    }

    public final void setupPicker() {
        // Seven segments of 256 steps each: 7 * 256 - 1 = 1791, so progress runs from 0 to 1791.
        setMax(1791);
        setOnSeekBarChangeListener(this);
    }

    /**
     * Maps the seekbar position to a colour running through
     * black, blue, green, cyan, red, magenta, yellow and white.
     *
     * @param progress seekbar position
     * @return int as color
     */
    public final int colorForProgress(int progress) {
        int r = 0;
        int g = 0;
        int b = 0;
        LogUtil.log("progress: ", progress);

        // Each segment starts at a multiple of 256, so progress % 256 is the 0-255 position inside
        // it. Example: 300 falls in the second segment, giving green = 44 and blue = 211, so
        // argb(255, 0, 44, 211).
        if (progress < 256) {
            b = progress; //blue going up
        } else if (progress < 256 * 2) {
            g = progress % 256; //green going up
            b = 255 - g; //blue going down
        } else if (progress < 256 * 3) {
            b = progress % 256; //blue going up
            g = 255; //green steady
        } else if (progress < 256 * 4) {
            r = progress % 256; //red going up
            g = 255 - r; //green going down
            b = 255 - r; //blue going down
        } else {
            r = 255; //red steady
            if (progress < 256 * 5) {
                b = progress % 256; //blue going up
            } else if (progress < 256 * 6) {
                g = progress % 256; //green going up
                b = 255 - g; //blue going down
            } else if (progress < 256 * 7) {
                b = progress % 256; //blue going up
                g = 255; //green steady
            }
        }
        return Color.argb(255, r, g, b);
    }

    public int getCurrentColor() {
        return currentColor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        lastProgress = progress;
        // Only user drags update currentColor and notify the listener. A setProgress() call from
        // code leaves the colour as it was.
        if (fromUser) {
            currentColor = colorForProgress(progress);
            if (listener != null) {
                listener.onColorChanged(currentColor, progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        currentColor = colorForProgress(seekBar.getProgress());
        if (listener != null) {
            listener.onColorStart(currentColor, lastProgress);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        currentColor = colorForProgress(seekBar.getProgress());
        if (listener != null) {
            listener.onColorStop(currentColor, lastProgress);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        //custom shape
        float radius = height / 2;
        float[] radiiArray = {radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape roundRectShape = new RoundRectShape(radiiArray, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);

        // Eight evenly spaced stops give seven equal bands, the same sequence as the seven
        // 256-step segments of colorForProgress(). The shader is rebuilt on each size change
        // because the gradient spans the pixel width.
        LinearGradient shader = new LinearGradient(0, 0, width, 0,
                new int[]{0xFF000000,
                        0xFF0000FF,
                        0xFF00FF00,
                        0xFF00FFFF,
                        0xFFFF0000,
                        0xFFFF00FF,
                        0xFFFFFF00,
                        0xFFFFFFFF},
                null, Shader.TileMode.CLAMP);
        shapeDrawable.getPaint().setShader(shader);
        setProgressDrawable(shapeDrawable);
    }

    public void setOnSeekBarColorChangedListener(ColorChangeListener colorChangeListener) {
        listener = colorChangeListener;
    }

    public interface ColorChangeListener {
        void onColorChanged(int color, int progress);

        void onColorStart(int color, int progress);

        void onColorStop(int color, int progress);
    }
}
