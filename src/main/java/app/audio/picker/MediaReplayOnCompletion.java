/*
 * Completion listener that loops a finished song by starting the same player again; the adapter
 * argument is ignored.
 */
package app.audio.picker;

import android.media.MediaPlayer;

public class MediaReplayOnCompletion implements MediaPlayer.OnCompletionListener {

    public MediaReplayOnCompletion(SongPickAdapter adapter) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restart playback when the song ends.
        mp.start();

    }
}
