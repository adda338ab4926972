/*
 * Starts the finished player again from the beginning, so a previewed song loops while the dialog
 * stays open.
 */
package app.audio.picker;

import android.media.MediaPlayer;

public class PlaybackRestartListener implements MediaPlayer.OnCompletionListener {
    public PlaybackRestartListener(SongListAdapter songListAdapter) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.start();
    }
}
