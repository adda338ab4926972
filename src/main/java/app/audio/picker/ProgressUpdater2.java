/*
 * Keeps the seek bar and elapsed-time text in step with the shared AllSonActivity.mediaPlayer.
 * Each run reads the current position in milliseconds and shows it, then posts itself back on the
 * given handler. Once the player is null, paused or stopped, no repost is made and the loop ends,
 * so resuming playback needs a fresh post. Any exception is printed and ends the loop too.
 */
package app.audio.picker;

import android.net.ParseException;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;

public class ProgressUpdater2 implements Runnable {

    public final SeekBar seekBar;
    public final TextView timeView;
    public final Handler handler;

    public ProgressUpdater2(SongListAdapter songListAdapter, SeekBar seekBar, TextView timeView, Handler handler) {
        this.seekBar = seekBar;
        this.timeView = timeView;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            if (AllSonActivity.mediaPlayer != null && AllSonActivity.mediaPlayer.isPlaying()) {
                int mediaPosition = AllSonActivity.mediaPlayer.getCurrentPosition();
                seekBar.setProgress(mediaPosition);
                try {
                    timeView.setText("" + SongListAdapter.formatDuration(mediaPosition));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Reposting every 50 ms is what makes this a loop; the time text changes about 20
                // times a second.
                handler.postDelayed(this, 50);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
