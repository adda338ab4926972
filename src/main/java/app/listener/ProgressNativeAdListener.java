/*
 * Native ad callbacks for the video creation progress screen. Only load and error do work: a
 * loaded ad is passed to VideoCreateProgressActivity.showNativeAd, and an error builds a message
 * through LogUtil; the rest do nothing.
 */
package app.listener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.movie.videomixereditor.Activityy.VideoCreateProgressActivity;

import app.util.LogUtil;

public class ProgressNativeAdListener implements NativeAdListener {
  public final VideoCreateProgressActivity activity;

  public ProgressNativeAdListener(VideoCreateProgressActivity activity) {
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

  /**
   * The ad is shown only if it is the same instance the activity currently holds and the SDK has
   * not invalidated it; a stale or replaced ad is dropped.
   */
  @Override
  public void onAdLoaded(Ad ad) {

    // Safety checks
    if (VideoCreateProgressActivity.getNativeAd(activity) == null || VideoCreateProgressActivity.getNativeAd(activity) != ad) {
      return;
    }
    if (VideoCreateProgressActivity.getNativeAd(activity).isAdInvalidated()) {
      return;
    }

    VideoCreateProgressActivity.showNativeAd(activity, VideoCreateProgressActivity.getNativeAd(activity));
  }

  @Override
  public void onAdClicked(Ad ad) {
  }
}
