/*
 * Flips the preview by reading PreviewPlayback.playing and passing the opposite value to
 * VideoPreviewActivity.setPlaying.
 */
package app.listener;

import android.view.View;

import com.movie.videomixereditor.Activityy.VideoPreviewActivity;

/**
 * The editor's Play/Pause button: toggles the preview and its song.
 */
public class PreviewPlayPauseListener implements View.OnClickListener {
    public final VideoPreviewActivity activity;

    public PreviewPlayPauseListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // playing records the user's choice, not whether the clock is ticking, so a preview
        // stalled waiting for a frame still counts as playing and a tap pauses it.
        activity.setPlaying(!activity.playback.playing);
    }
}
