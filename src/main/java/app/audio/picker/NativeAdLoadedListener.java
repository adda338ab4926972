/*
 * Fills the picker dialog's ad slot once a unified native ad has loaded. It clears the hybridads
 * background, makes the nativead container and the fl_adplaceholder frame visible, then inflates
 * the ad layout through the owning adapter's activity. The owner's populateAdView fills that view
 * from the ad before it goes into the frame, so the dialog passed in must already contain those
 * three ids.
 */
package app.audio.picker;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.movie.videomixereditor.R;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final SongListAdapter owner;
    public final AlertDialog dialog;

    public NativeAdLoadedListener(SongListAdapter songListAdapter, AlertDialog alertDialog) {
        this.owner = songListAdapter;
        this.dialog = alertDialog;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        dialog.findViewById(R.id.hybridads).setBackgroundColor(Color.TRANSPARENT);
        dialog.findViewById(R.id.nativead).setVisibility(View.VISIBLE);
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.fl_adplaceholder);
        frameLayout.setVisibility(View.VISIBLE);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) owner.activity.getLayoutInflater().inflate(R.layout.ad_native_admcreateob, null);
        owner.populateAdView(ad, adView);
        // Emptied first so the frame only ever holds the most recently loaded ad view.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
