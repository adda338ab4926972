/*
 * Seek bar listener that, for user drags only, moves the shared player to the chosen millisecond
 * position and updates the elapsed-time label; touch start and stop are ignored.
 */
package app.audio.picker;

import android.net.ParseException;
import android.widget.SeekBar;
import android.widget.TextView;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;

public class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView timeText;

    public MediaSeekListener(SongPickAdapter adapter, TextView timeText) {
        this.timeText = timeText;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress updater's own setProgress calls also fire this callback, so the fromUser
        // check keeps them from seeking the player onto itself.
        if (fromUser) {
            try {
                AllSonActivity.mediaPlayer.seekTo(progress);
            } catch (IllegalStateException e) {
                // A seek rejected in the player's current state is logged and the label is still
                // updated.
                e.printStackTrace();
            }
            try {
                timeText.setText(""+ SongPickAdapter.formatTime(progress));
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
