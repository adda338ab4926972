/*
 * Lets the user scrub the shared AllSonActivity.mediaPlayer with the seek bar. Progress values are
 * treated as milliseconds, so the bar's max must be the track duration. Touch start and stop need
 * no handling.
 */
package app.audio.picker;

import android.net.ParseException;
import android.widget.SeekBar;
import android.widget.TextView;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;

public class SeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextView timeView;

    public SeekListener(SongListAdapter songListAdapter, TextView timeView) {
        this.timeView = timeView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Only user drags seek, so setProgress calls from the progress updater (fromUser false)
        // cannot feed back into the player.
        if (fromUser) {
            try {
                AllSonActivity.mediaPlayer.seekTo(progress);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            try {
                timeView.setText("" + SongListAdapter.formatDuration(progress));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
