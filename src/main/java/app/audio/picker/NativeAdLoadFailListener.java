package app.audio.picker;

import com.google.android.gms.ads.AdListener;

/**
 * A load failure is ignored. Nothing is shown or retried.
 */
public class NativeAdLoadFailListener extends AdListener {
    public NativeAdLoadFailListener(SongListAdapter songListAdapter) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
