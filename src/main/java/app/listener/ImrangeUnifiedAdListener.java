/*
 * Listener for ImrangeActivity's unified native ad request. It only passes failed loads, with
 * their error code, to LogUtil.
 */
package app.listener;

import com.google.android.gms.ads.AdListener;
import com.movie.videomixereditor.Activityy.ImrangeActivity;
import app.util.LogUtil;

public class ImrangeUnifiedAdListener extends AdListener {
    public ImrangeUnifiedAdListener(ImrangeActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        LogUtil.log("ADMOB -unified- native ads failed to load = ", errorCode);
    }
}
