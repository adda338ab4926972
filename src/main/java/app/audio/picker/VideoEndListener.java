/*
 * Video lifecycle callback whose end hook does nothing; the adapter passed in is not kept.
 */
package app.audio.picker;

import com.google.android.gms.ads.VideoController;

public class VideoEndListener extends VideoController.VideoLifecycleCallbacks {

    public VideoEndListener(SongListAdapter songListAdapter) {
    }

    @Override
    public void onVideoEnd() {

    }
}
