/*
 * Listener for MyCreatiivity's unified native ad request. It only sends failed loads and their
 * error codes to LogUtil.
 */
package app.listener;

import com.google.android.gms.ads.AdListener;
import com.movie.videomixereditor.Activityy.MyCreatiivity;
import app.util.LogUtil;

public class MyCreatiivityUnifiedAdListener extends AdListener {
    public MyCreatiivityUnifiedAdListener(MyCreatiivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        LogUtil.log("ADMOB -unified- native ads failed to load = ", errorCode);
    }
}
