package app.listener;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.movie.videomixereditor.Activityy.MyCreatiivity;
import com.movie.videomixereditor.R;

/**
 * Shows a loaded unified native ad in MyCreatiivity's placeholder.
 */
public class MyCreatiivityUnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MyCreatiivity activity;

    public MyCreatiivityUnifiedAdLoadedListener(MyCreatiivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Colour 0 is transparent; visibility 0 is VISIBLE for the ad frame, the ad view and the
        // placeholder.
        activity.findViewById(R.id.hybridads).setBackgroundColor(0);
        activity.findViewById(R.id.hybridads).setVisibility(0);
        activity.findViewById(R.id.nativead).setVisibility(0);
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        frameLayout.setVisibility(0);
        // Inflated with no parent, so the placeholder supplies the layout params when the view is
        // added.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_native_admcreateob, null);
        MyCreatiivity.bindNativeAd(activity, nativeAd, adView);
        // Clears the placeholder so that a later load replaces the ad instead of stacking another
        // one.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
