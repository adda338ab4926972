package app.audio.picker;

import android.content.DialogInterface;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;

/**
 * Stops and releases the shared preview player whenever the song dialog closes, however it was
 * closed.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {

    public DialogDismissListener(SongPickAdapter adapter) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // Only a player that is playing is stopped and released. Errors are logged, not
            // rethrown.
            if (AllSonActivity.mediaPlayer != null && AllSonActivity.mediaPlayer.isPlaying()) {
                AllSonActivity.mediaPlayer.stop();
                AllSonActivity.mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
