package app.audio.picker;

import com.google.android.gms.ads.AdListener;

/**
 * Clicks are ignored. A load failure only builds a local message.
 */
public class NativeAdEventListener extends AdListener {

    public NativeAdEventListener(SongListAdapter songListAdapter) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        String error = "ADMOB - native ads failed to load = " + errorCode;

    }
}
