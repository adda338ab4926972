package app.audio.picker;

import android.content.DialogInterface;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;

public class PlayerReleaseOnDismiss implements DialogInterface.OnDismissListener {

    public PlayerReleaseOnDismiss(SongListAdapter2 adapter) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // Only a playing player is stopped and cleared. A paused one stays in
            // AllSonActivity.mediaPlayer until showPlayDialog replaces it.
            if (AllSonActivity.mediaPlayer != null && AllSonActivity.mediaPlayer.isPlaying()) {
                AllSonActivity.mediaPlayer.stop();
                AllSonActivity.mediaPlayer.release();
                AllSonActivity.mediaPlayer = null;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
