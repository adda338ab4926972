/*
 * Runnable whose run calls refresh on VideoPreviewActivity's playback. Unlike HidePreviewRunnable,
 * it does not touch the loader view.
 */
package app.listener;

import com.movie.videomixereditor.Activityy.VideoPreviewActivity;

public class ViewRefreshRunnable implements Runnable {
    public final VideoPreviewActivity activity;

    public ViewRefreshRunnable(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playback.refresh();
    }
}
