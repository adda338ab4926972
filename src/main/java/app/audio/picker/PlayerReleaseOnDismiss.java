package app.audio.picker;

import android.content.DialogInterface;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;

public class PlayerReleaseOnDismiss implements DialogInterface.OnDismissListener {

    public PlayerReleaseOnDismiss(SongListAdapter2 adapter) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // A playing player is stopped first. Any player, paused or never prepared, is released
            // and cleared.
            if (AllSonActivity.mediaPlayer != null) {
                if (AllSonActivity.mediaPlayer.isPlaying()) AllSonActivity.mediaPlayer.stop();
                AllSonActivity.mediaPlayer.release();
                AllSonActivity.mediaPlayer = null;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
