/*
 * Listener for ImrangeActivity's native ad that sends failed loads and their error code to
 * LogUtil. Clicks do nothing, and it keeps no state.
 */
package app.listener;

import com.google.android.gms.ads.AdListener;
import com.movie.videomixereditor.Activityy.ImrangeActivity;
import app.util.LogUtil;

public class ImrangeAdListener extends AdListener {
    public ImrangeAdListener(ImrangeActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        LogUtil.log("ADMOB - native ads failed to load = ", errorCode);
    }

    @Override
    public void onAdClicked() {

    }
}
