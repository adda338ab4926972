/*
 * Runnable that ends the splash wait: it shows the interstitial if one is loaded, otherwise it
 * goes straight to Home_activity and finishes the splash.
 */
package app.listener;

import android.content.Intent;

import com.movie.videomixereditor.Activityy.Home_activity;
import com.movie.videomixereditor.Activityy.SplashActivity;

public class SplashTimeoutRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashTimeoutRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The null check runs first, so isAdLoaded is never called on a missing ad.
        if (SplashActivity.getInterstitialAd(activity) != null && SplashActivity.getInterstitialAd(activity).isAdLoaded()) {
            SplashActivity.getInterstitialAd(activity).show();
        } else {
            // Ad not available
            Intent i = new Intent(activity, Home_activity.class);
            activity.startActivityForResult(i, 0);

            activity.finish();
        }
    }
}
