/*
 * Interstitial callbacks for the splash screen. Only dismissal changes navigation: it opens
 * Home_activity and finishes the splash, the same path SplashTimeoutRunnable takes when no ad is
 * ready. Every other callback only calls SplashActivity.getTag and ignores its value.
 */
package app.listener;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.movie.videomixereditor.Activityy.Home_activity;
import com.movie.videomixereditor.Activityy.SplashActivity;

public class SplashInterstitialListener implements InterstitialAdListener {

    public final SplashActivity activity;

    public SplashInterstitialListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        SplashActivity.getTag(activity);
        Intent i = new Intent(activity, Home_activity.class);
        // The home screen is started before finish, so the splash closes only after the next
        // screen has been requested.
        activity.startActivityForResult(i, 0);

        activity.finish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        SplashActivity.getTag(activity);
        String message = "Interstitial ad failed to load: " + adError.getErrorMessage();
    }

    /**
     * Loading alone does not show the ad; SplashTimeoutRunnable shows it once isAdLoaded is true.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        SplashActivity.getTag(activity);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        SplashActivity.getTag(activity);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        SplashActivity.getTag(activity);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
        SplashActivity.getTag(activity);
    }
}
