/*
 * Interstitial ad listener that loads the next interstitial through AppHelpers.loadInterstitial,
 * using the stored context, whenever one closes. A failed load logs its error code, and the other
 * events do nothing.
 */
package app.sticker;

import a.b.i.a.AppHelpers;

import android.content.Context;

import app.util.LogUtil;

import com.google.android.gms.ads.AdListener;

public final class AdCloseListener extends AdListener {
    public final Context context;

    public AdCloseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int error) {
        LogUtil.log("error---", error);
    }

    @Override
    public void onAdClosed() {
        AppHelpers.loadInterstitial(context);

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }
}
