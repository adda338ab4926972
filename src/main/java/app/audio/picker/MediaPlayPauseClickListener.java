/*
 * Toggles the shared AllSonActivity.mediaPlayer from a play button, swapping the button image and
 * stopping or restarting the periodic progress updater posted on the given handler.
 */
package app.audio.picker;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;
import com.movie.videomixereditor.R;

public class MediaPlayPauseClickListener implements View.OnClickListener {
    public final ImageView playIcon;
    public final Handler handler;
    public final Runnable updater;

    public MediaPlayPauseClickListener(SongPickAdapter adapter, ImageView playIcon,
                                       Handler handler, Runnable updater) {
        this.playIcon = playIcon;
        this.handler = handler;
        this.updater = updater;
    }

    @Override
    public void onClick(View view) {
        if (AllSonActivity.mediaPlayer != null && AllSonActivity.mediaPlayer.isPlaying()) {
            AllSonActivity.mediaPlayer.pause();
            playIcon.setImageResource(R.drawable.play_but1);
            // Cancels the pending refresh so the seek bar stops moving while paused; the updater
            // would also stop on its next run, since it reposts only while playing.
            handler.removeCallbacks(updater);
        } else {
            AllSonActivity.mediaPlayer.start();
            playIcon.setImageResource(R.drawable.pause_but);
            // The updater stopped reposting itself while paused, so the refresh loop must be
            // posted again after resuming.
            handler.postDelayed(updater, 50);
        }
    }
}
