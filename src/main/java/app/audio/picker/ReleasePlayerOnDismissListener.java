package app.audio.picker;

import android.content.DialogInterface;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;

public class ReleasePlayerOnDismissListener implements DialogInterface.OnDismissListener {
    public ReleasePlayerOnDismissListener(SongListAdapter songListAdapter) {
    }

    @Override
    public void onDismiss(DialogInterface paramDialogInterface) {
        try {
            // Only a player that is playing gets stopped and released. A paused one is left in the
            // static field.
            if (AllSonActivity.mediaPlayer != null && AllSonActivity.mediaPlayer.isPlaying()) {
                AllSonActivity.mediaPlayer.stop();
                AllSonActivity.mediaPlayer.release();
                // Cleared so later null checks treat the player as gone.
                AllSonActivity.mediaPlayer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
