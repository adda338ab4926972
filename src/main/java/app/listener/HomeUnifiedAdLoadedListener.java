/*
 * Shows a loaded Google unified native ad on Home_activity. It reveals the ad area, inflates a new
 * ad view, lets Home_activity fill it from the ad, and puts it in the container given at
 * construction.
 */
package app.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.movie.videomixereditor.Activityy.Home_activity;
import com.movie.videomixereditor.R;

public class HomeUnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final FrameLayout adContainer;
    public final Home_activity activity;

    public HomeUnifiedAdLoadedListener(Home_activity activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The parent views hybridads and nativead are made visible along with the container; an ad
        // inside a hidden parent would not show.
        activity.findViewById(R.id.hybridads).setBackgroundColor(Color.TRANSPARENT);
        activity.findViewById(R.id.hybridads).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.nativead).setVisibility(View.VISIBLE);
        adContainer.setVisibility(View.VISIBLE);
        // Inflated with a null parent, so the view is not attached until it has been filled and
        // added below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_native_admcreateob, null);
        Home_activity.populateAdmobAd(activity, nativeAd, adView);
        // Clearing the container first means a later load replaces the old ad view instead of
        // adding a second one beside it.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
