/*
 * Seek bar listener for the SongListAdapter2 dialog: a user drag seeks the shared player to the
 * chosen millisecond position and shows it as mm:ss through formatDuration; progress set by code
 * and touch start or stop do nothing.
 */
package app.audio.picker;

import android.net.ParseException;
import android.widget.SeekBar;
import android.widget.TextView;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;

public class SongSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView timeText;

    public SongSeekListener(SongListAdapter2 adapter, TextView timeText) {
        this.timeText = timeText;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user drags seek, so the updater's own setProgress calls do not jump the player
            // back onto itself.
            AllSonActivity.mediaPlayer.seekTo(progress);
            try {
                timeText.setText(""+SongListAdapter2.formatDuration(progress));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Do nothing.
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing.
    }
}
