/*
 * Audience Network interstitial callbacks for ImrangeActivity. Only dismissal has an effect here:
 * it calls saveSelection, so the selection is saved after the user closes the ad.
 */
package app.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.movie.videomixereditor.Activityy.ImrangeActivity;

public class ImrangeInterstitialAdListener implements InterstitialAdListener {
    public final ImrangeActivity activity;

    public ImrangeInterstitialAdListener(ImrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        ImrangeActivity.getClassName(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        ImrangeActivity.getClassName(activity);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        ImrangeActivity.getClassName(activity);
        new StringBuilder("Interstitial ad failed to load: ").append(error.getErrorMessage()).toString();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // This finishes the save that ImrangeAdClickListener puts off while the interstitial is on
        // screen.
        activity.saveSelection();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        ImrangeActivity.getClassName(activity);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        ImrangeActivity.getClassName(activity);
    }
}
