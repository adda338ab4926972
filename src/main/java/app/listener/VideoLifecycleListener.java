/*
 * Video lifecycle callback whose end-of-video handler does nothing; the activity given to the
 * constructor is not stored.
 */
package app.listener;

import com.google.android.gms.ads.VideoController;
import com.movie.videomixereditor.Activityy.MyCreatiivity;

public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {

    public VideoLifecycleListener(MyCreatiivity activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
