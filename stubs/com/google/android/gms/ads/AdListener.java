// Stand-in for the AdMob SDK class of the same name: no ad network runs here (see README).
package com.google.android.gms.ads;

/**
 * AdMob's ad event callbacks; the stand-in loaders only ever call onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
