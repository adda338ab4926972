/*
 * Frees the preview player whenever the song dialog closes, whichever button or back press closed
 * it, and clears the static reference.
 */
package app.audio.picker;

import android.content.DialogInterface;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;

public class ReleasePlayerOnDismissListener implements DialogInterface.OnDismissListener {
    public ReleasePlayerOnDismissListener(SongListAdapter songListAdapter) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // A playing player is stopped first. Any player, paused or never prepared, is released.
            if (AllSonActivity.mediaPlayer != null) {
                if (AllSonActivity.mediaPlayer.isPlaying()) AllSonActivity.mediaPlayer.stop();
                AllSonActivity.mediaPlayer.release();
                // Clearing the field means a second dismiss finds null and skips stopping and
                // releasing.
                AllSonActivity.mediaPlayer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
