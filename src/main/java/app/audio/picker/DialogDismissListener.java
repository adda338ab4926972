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
            // A playing player is stopped first, and a paused one is released as well; cleared so
            // the progress updater sees no player. Errors are logged, not rethrown.
            if (AllSonActivity.mediaPlayer != null) {
                if (AllSonActivity.mediaPlayer.isPlaying()) AllSonActivity.mediaPlayer.stop();
                AllSonActivity.mediaPlayer.release();
                AllSonActivity.mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
