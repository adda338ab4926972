/*
 * Click handler that starts VideoPreviewActivity.exportVideo when tapped. The activity reference
 * is its only state.
 */
package app.listener;

import android.view.View;

import com.movie.videomixereditor.Activityy.VideoPreviewActivity;

public class PreviewButtonClickListener implements View.OnClickListener {
    public final VideoPreviewActivity activity;

    public PreviewButtonClickListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exportVideo();
    }
}
