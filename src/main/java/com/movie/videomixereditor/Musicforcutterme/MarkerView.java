/*
 * A focusable ImageView that acts as a draggable marker on a slider and passes its draw, focus,
 * key and touch events to one MarkerListener, which does the actual moving. pressCount counts
 * key-downs since the last key-up, so holding a D-pad arrow sends ever larger step counts. Touch
 * positions are reported as raw screen X values.
 */
package com.movie.videomixereditor.Musicforcutterme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * This class implements the marker on the slider.  MarkerListener
 * callbacks are called for important events.
 */

public class MarkerView
        extends ImageView {
  /**
   * Counts onKeyDown calls, including auto-repeats, since the last key-up.
   */
  public int pressCount;
  public MarkerListener listener;
  
  public MarkerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    listener        = null;
    pressCount      = 0;
    // Must be focusable so that D-pad keys reach onKeyDown.
    setFocusable(true);
  }
  
  public void onDraw(Canvas c) {
    super.onDraw(c);
    if (listener != null)
      listener.onMarkerDraw();
  }

  public void onFocusChanged(boolean hasWindowFocus, int direction, Rect previouslyFocusedRect) {
    if (hasWindowFocus && listener != null)
      listener.onMarkerFocus(this);
    super.onFocusChanged(hasWindowFocus, direction, previouslyFocusedRect);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    pressCount++;
    // step grows the longer the key is held
    int n = (int)Math.sqrt(pressCount / 2 + 1);
    
    // Worked values of n: pressCount 1 to 5 gives 1, 6 to 15 gives 2, and 16 gives 3 (integer
    // division, then sqrt truncated).
    if (listener != null) {
      if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
        listener.onMarkerLeft(this, n);
        return true;
      } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
        listener.onMarkerRight(this, n);
        return true;
      } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
        listener.onMarkerClick(this);
        return true;
      }
    }
        
    // Other keys, or any key when no listener is set, get the default ImageView handling.
    return super.onKeyDown(keyCode, event);
  }

  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Any key-up resets the hold, so the next press starts again at one step.
    pressCount  = 0;
    if (listener != null)
      listener.onMarkerKeyUp();
    return super.onKeyUp(keyCode, event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // Taking focus triggers onFocusChanged, which reports onMarkerFocus before the down event.
        requestFocus();
        // Raw screen X does not shift while the marker itself moves.
        listener.onMarkerDown(this, event.getRawX());
        break;
      case MotionEvent.ACTION_MOVE:
        listener.onMarkerMove(this, event.getRawX());
        break;
      case MotionEvent.ACTION_UP:
        listener.onMarkerUp(this);
        break;
    }
    // Consumes every touch event so that the later move and up events keep arriving here.
    return true;
  }

  public void setListener(MarkerListener listener) {
    this.listener = listener;
  }
  
  /**
   * MarkerListener
   *   notifies an observer when important things happen to this
   *   marker.
   */
  public interface MarkerListener {
                        
    void onMarkerUp(MarkerView view);
    void onMarkerDown(MarkerView view, float x);
    void onMarkerRight(MarkerView view, int steps);
    void onMarkerFocus(MarkerView view);
    void onMarkerMove(MarkerView view, float x);
    void onMarkerLeft(MarkerView view, int steps);
    void onMarkerClick(MarkerView view);
    void onMarkerDraw();
    void onMarkerKeyUp();
  }
}
