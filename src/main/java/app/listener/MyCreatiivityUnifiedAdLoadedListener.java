/*
 * Shows a loaded Google unified native ad on MyCreatiivity. It reveals the ad views, inflates a
 * new ad view, lets MyCreatiivity.bindNativeAd fill it, and places it in fl_adplaceholder.
 */
package app.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.movie.videomixereditor.Activityy.MyCreatiivity;
import com.movie.videomixereditor.R;

public class MyCreatiivityUnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MyCreatiivity activity;

    public MyCreatiivityUnifiedAdLoadedListener(MyCreatiivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        activity.findViewById(R.id.hybridads).setBackgroundColor(Color.TRANSPARENT);
        // The enclosing views hybridads and nativead are made visible as well as the frame,
        // because the ad would stay hidden under a hidden parent.
        activity.findViewById(R.id.hybridads).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.nativead).setVisibility(View.VISIBLE);
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        frameLayout.setVisibility(View.VISIBLE);
        // Inflated without a parent, so nothing is attached until the view has been filled from
        // the ad.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_native_admcreateob, null);
        MyCreatiivity.bindNativeAd(activity, nativeAd, adView);
        // Clearing the frame before adding means each new load replaces the previous ad view
        // instead of stacking.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
