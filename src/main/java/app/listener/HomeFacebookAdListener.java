/*
 * Handles Audience Network native ad events for Home_activity and renders the ad once it loads;
 * media, impression and click events do nothing. Each check reads the current ad again through
 * Home_activity.getNativeAd.
 */
package app.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.movie.videomixereditor.Activityy.Home_activity;
import app.util.LogUtil;

public class HomeFacebookAdListener implements NativeAdListener {
    public final Home_activity activity;

    public HomeFacebookAdListener(Home_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check skips load callbacks for any ad other than the one the activity holds
        // now.
        if (Home_activity.getNativeAd(activity) != null && Home_activity.getNativeAd(activity) == ad) {
            // An ad that is already invalidated is not rendered.
            if (Home_activity.getNativeAd(activity).isAdInvalidated()) {
                return;
            }
            Home_activity.renderFbAd(activity, Home_activity.getNativeAd(activity));
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        LogUtil.builder("Native ad failed to load: ").append(error.getErrorMessage()).toString();
    }
}
