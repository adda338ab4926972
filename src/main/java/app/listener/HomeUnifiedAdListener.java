/*
 * Listener for Home_activity's unified native ad request. It only sends failed loads and their
 * error codes to LogUtil.
 */
package app.listener;

import com.google.android.gms.ads.AdListener;
import com.movie.videomixereditor.Activityy.Home_activity;
import app.util.LogUtil;

public class HomeUnifiedAdListener extends AdListener {
    public HomeUnifiedAdListener(Home_activity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        LogUtil.log("ADMOB -unified- native ads failed to load = ", errorCode);
    }
}
