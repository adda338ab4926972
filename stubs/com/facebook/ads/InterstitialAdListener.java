// Stand-in for the Facebook Audience Network class of the same name: no ad network runs here (see README).
package com.facebook.ads;

/**
 * Interstitial ad callbacks; the stand-in only ever calls onError.
 */
public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
