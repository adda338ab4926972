/*
 * Google Mobile Ads listener for Home_activity's native ad. It only passes failed loads, with
 * their error code, to LogUtil; clicks do nothing and the constructor keeps nothing.
 */
package app.listener;

import com.google.android.gms.ads.AdListener;
import com.movie.videomixereditor.Activityy.Home_activity;
import app.util.LogUtil;

public class HomeNativeAdListener extends AdListener {
    public HomeNativeAdListener(Home_activity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        LogUtil.log("ADMOB - native ads failed to load = ", errorCode);
    }

    @Override
    public void onAdClicked() {

    }
}
