/*
 * Ad listener that keeps no reference to the adapter it is built with and overrides two callbacks
 * with empty bodies.
 */
package app.audio.picker;

import com.google.android.gms.ads.AdListener;

/**
 * Clicks and load failures are ignored.
 */
public class NativeAdEventListener extends AdListener {

    public NativeAdEventListener(SongListAdapter songListAdapter) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
