/*
 * Completion listener for the SongListAdapter2 preview dialog; looping comes from calling start on
 * the same player that just finished, and the adapter argument is not stored.
 */
package app.audio.picker;

import android.media.MediaPlayer;

public class ReplayOnCompletion implements MediaPlayer.OnCompletionListener {

    public ReplayOnCompletion(SongListAdapter2 adapter) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restart playback when the song ends.
        mp.start();

    }
}
