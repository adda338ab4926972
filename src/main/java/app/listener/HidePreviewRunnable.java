package app.listener;

import android.view.View;

import com.movie.videomixereditor.Activityy.VideoPreviewActivity;

/**
 * Hides the loader and then refreshes playback.
 */
public class HidePreviewRunnable implements Runnable {
    public final VideoPreviewActivity activity;

    public HidePreviewRunnable(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // INVISIBLE hides the loader but keeps its layout space, unlike GONE.
        activity.loaderView.setVisibility(View.INVISIBLE);
        activity.playback.refresh();
    }
}
