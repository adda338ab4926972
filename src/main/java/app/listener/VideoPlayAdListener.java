/*
 * Handles Audience Network native ad events for VideoPlayActivity and shows the ad once it loads;
 * media, impression and click callbacks do nothing. The current ad is read again through
 * VideoPlayActivity.getNativeAd each time.
 */
package app.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.movie.videomixereditor.Activityy.VideoPlayActivity;
import app.util.LogUtil;

public class VideoPlayAdListener implements NativeAdListener {
    public final VideoPlayActivity activity;

    public VideoPlayAdListener(VideoPlayActivity activity) {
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
        // Comparing by identity ignores load callbacks for any ad that is not the one the activity
        // holds now.
        if (VideoPlayActivity.getNativeAd(activity) != null && VideoPlayActivity.getNativeAd(activity) == ad) {
            // An invalidated ad is skipped and not shown.
            if (VideoPlayActivity.getNativeAd(activity).isAdInvalidated()) {
                return;
            }
            VideoPlayActivity.showNativeAd(activity, VideoPlayActivity.getNativeAd(activity));
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        LogUtil.builder("Native ad failed to load: ").append(error.getErrorMessage()).toString();
    }
}
