/*
 * Every 50 ms while the shared player is playing, copies its position in milliseconds to the seek
 * bar and, as text from SongListAdapter2.formatDuration, to the elapsed-time label, then reposts
 * itself on the handler. When playback is paused or the player is null it returns without
 * reposting, which ends the loop.
 */
package app.audio.picker;

import android.net.ParseException;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;

public class ProgressUpdater implements Runnable {
    public final SeekBar seekBar;
    public final TextView timeText;
    public final Handler handler;

    public ProgressUpdater(SongListAdapter2 adapter, SeekBar seekBar, TextView timeText, Handler handler) {
        this.seekBar = seekBar;
        this.timeText = timeText;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            if (AllSonActivity.mediaPlayer != null && AllSonActivity.mediaPlayer.isPlaying()) {
                int position = AllSonActivity.mediaPlayer.getCurrentPosition();
                // showPlayDialog sets the seek bar max to the duration in milliseconds, so the raw
                // position maps straight to progress.
                seekBar.setProgress(position);
                try {
                    timeText.setText(""+SongListAdapter2.formatDuration(position));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                handler.postDelayed(this, 50);
            }
        } catch (Exception e){
            // Any exception skips the repost, so it is logged and ends the loop.
            e.printStackTrace();
        }
    }
}
