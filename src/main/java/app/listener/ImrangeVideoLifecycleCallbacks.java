/*
 * Video lifecycle callbacks for ImrangeActivity whose only override, onVideoEnd, does nothing. The
 * activity argument is not stored.
 */
package app.listener;

import com.google.android.gms.ads.VideoController;
import com.movie.videomixereditor.Activityy.ImrangeActivity;

public class ImrangeVideoLifecycleCallbacks extends VideoController.VideoLifecycleCallbacks {
    public ImrangeVideoLifecycleCallbacks(ImrangeActivity activity) {
    }

    @Override
    public void onVideoEnd() {

    }
}
