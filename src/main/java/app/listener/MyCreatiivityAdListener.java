/*
 * Listener for MyCreatiivity's native ad that writes failed loads and their error code through
 * LogUtil. Clicks do nothing, and it keeps no state.
 */
package app.listener;

import com.google.android.gms.ads.AdListener;
import com.movie.videomixereditor.Activityy.MyCreatiivity;
import app.util.LogUtil;

public class MyCreatiivityAdListener extends AdListener {
    public MyCreatiivityAdListener(MyCreatiivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        LogUtil.log("ADMOB - native ads failed to load = ", errorCode);
    }

    @Override
    public void onAdClicked() {

    }
}
