/*
 * Video lifecycle callbacks for Home_activity whose only override, onVideoEnd, does nothing. The
 * constructor's activity argument is not kept.
 */
package app.listener;

import com.google.android.gms.ads.VideoController;
import com.movie.videomixereditor.Activityy.Home_activity;

public class HomeVideoLifecycleCallbacks extends VideoController.VideoLifecycleCallbacks {
    public HomeVideoLifecycleCallbacks(Home_activity activity) {
    }

    @Override
    public void onVideoEnd() {

    }
}
