/*
 * Native ad callbacks for SdddingActivity, built like the progress screen's listener: a loaded ad
 * is passed to SdddingActivity.showNativeAd, an error builds a message through LogUtil, and the
 * other callbacks do nothing.
 */
package app.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.movie.videomixereditor.Activityy.SdddingActivity;

import app.util.LogUtil;

// For facebook ads
public class SddingNativeAdListener implements NativeAdListener {
    public final SdddingActivity activity;

    public SddingNativeAdListener(SdddingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        LogUtil.builder("Native ad failed to load: ")
                .append(adError.getErrorMessage()).toString();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only handle the ad this activity is currently holding
        if (SdddingActivity.getNativeAd(activity) == null || SdddingActivity.getNativeAd(activity) != ad) {
            return;
        }
        // An ad the SDK has invalidated is skipped even when it is the current one, so
        // showNativeAd only receives an ad that can still be displayed.
        if (SdddingActivity.getNativeAd(activity).isAdInvalidated()) {
            return;
        }

        SdddingActivity.showNativeAd(activity, SdddingActivity.getNativeAd(activity));
    }

}
