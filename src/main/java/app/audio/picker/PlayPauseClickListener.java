/*
 * Switches the shared AllSonActivity.mediaPlayer between paused and playing when the dialog's play
 * button is tapped. It swaps the button icon and stops or restarts the periodic progress updates.
 * The handler and runnable are the ones showPlayerDialog created, so removing the callback here
 * halts the same seek bar refresh that the dialog started.
 */
package app.audio.picker;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;
import com.movie.videomixereditor.R;

public class PlayPauseClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final Handler handler;
    public final Runnable progressUpdater;

    public PlayPauseClickListener(SongListAdapter songListAdapter, ImageView imageView, Handler handler, Runnable progressUpdater) {
        this.imageView = imageView;
        this.handler = handler;
        this.progressUpdater = progressUpdater;
    }

    @Override
    public void onClick(View v) {
        try {
            if (AllSonActivity.mediaPlayer != null && AllSonActivity.mediaPlayer.isPlaying()) {
                AllSonActivity.mediaPlayer.pause();
                imageView.setImageResource(R.drawable.play_but1);
                handler.removeCallbacks(progressUpdater);
            } else {
                AllSonActivity.mediaPlayer.start();
                imageView.setImageResource(R.drawable.pause_but);
                // Posting again after 50 ms resumes the refresh loop that removeCallbacks cut off;
                // an IllegalStateException from the player is logged and ignored.
                handler.postDelayed(progressUpdater, 50L);
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }
}
