package app.listener;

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
        // INVISIBLE (4) hides the loader but keeps its layout space, unlike GONE.
        activity.loaderView.setVisibility(4);
        activity.playback.refresh();
    }
}
