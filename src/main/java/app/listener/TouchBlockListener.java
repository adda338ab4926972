package app.listener;

import android.view.MotionEvent;
import android.view.View;

import com.movie.videomixereditor.Activityy.VideoPreviewActivity;

/**
 * Returning true also keeps the view's own onTouchEvent and click handling from running.
 */
public class TouchBlockListener implements View.OnTouchListener {
    public TouchBlockListener(VideoPreviewActivity activity) {
    }

    // Consumes every touch so it goes no further
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
