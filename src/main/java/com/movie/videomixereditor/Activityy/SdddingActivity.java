/*
 * Settings screen: a toolbar with a back arrow, a PreferenceFragment holding privacy policy,
 * feedback and share entries, and an Audience Network native ad. onCreate sizes the ad container
 * from the screen height, creates the NativeAd with SddingNativeAdListener and starts loading it.
 * renderNativeAd inflates the ad layout into native_ad_container, adds the AdOptionsView, sizes
 * the media view, fills the text fields and registers the title and call-to-action as clickable.
 * The static getNativeAd and showNativeAd give code outside the instance access to the ad and to
 * renderNativeAd.
 */
package com.movie.videomixereditor.Activityy;

import android.support.v7.app.AppCompatActivity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sticker.StorageUtil;
import app.listener.FeedbackClickListener;
import app.listener.PrivacyPolicyClickListener;
import app.listener.SddingNativeAdListener;
import app.listener.ShareAppClickListener;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.movie.videomixereditor.R;

import java.util.ArrayList;
import java.util.List;

public class SdddingActivity extends AppCompatActivity {
    public LinearLayout adView;
    public NativeAd facebookNativeAd;
    public NativeAdLayout nativeAdContainer;
    public int screenHeight = 0;
    /**
     * On a 1280-pixel reference height; a 1920-pixel screen gives 500 * 1920 / 1280 = 750 pixels
     * for the container.
     */
    public int adHeight = 500;
    public FrameLayout bannerContainer;

    public static NativeAd getNativeAd(SdddingActivity activity) {
        return activity.facebookNativeAd;
    }

    public static void showNativeAd(SdddingActivity activity, NativeAd nativeAd) {
        activity.renderNativeAd(nativeAd);
    }

    /**
     * The toolbar's up arrow behaves the same as the system back button.
     */
    @Override
    public boolean  onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvityi_setticreateng);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_setting));
        // The title is wrapped in an HTML font tag so it renders in black.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#000000'>" + getResources().getString(R.string.settings) + "</font>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        StorageUtil.init();
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        // The platform fragment manager is used because PreferenceFragment is a framework
        // fragment, not a support one.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, new SettingsFragment()).commit();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;

        bannerContainer = findViewById(R.id.hybridads);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
        params.height = (screenHeight * adHeight) / 1280;

        facebookNativeAd = new NativeAd(this, getResources().getString(R.string.facebooknative_ram));// Instantiate a NativeAd object.

        facebookNativeAd.setAdListener(new SddingNativeAdListener(SdddingActivity.this));
        facebookNativeAd.loadAd();
    }

    public final void renderNativeAd(NativeAd fbNativeBannerAd) {
        // Detaching the ad from any earlier view first lets registerViewForInteraction below bind
        // it to the newly inflated layout.
        fbNativeBannerAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(SdddingActivity.this);

        adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);

        AdOptionsView adOptionsView = new AdOptionsView(SdddingActivity.this, fbNativeBannerAd, nativeAdContainer);

        // Clearing first leaves exactly one options view in the choices container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // media height follows the ad container height, scaled to the screen height
        int height = adHeight;
        double ratio = height;
        // With adHeight 500 and a 1920-pixel screen, 500 / 2.2 truncates to 227, and 227 * 1920 /
        // 1280 = 340 pixels; an adHeight of 300 or less gives 0.
        if (height > 300) {
            ratio /= 2.2d;
        } else {
            ratio = 0.0d;
        }
        int finalVal = ((int) ratio) * screenHeight / 1280;

        LinearLayout.LayoutParams lParam = (LinearLayout.LayoutParams) nativeAdMedia.getLayoutParams();
        lParam.height = finalVal;

        nativeAdTitle.setText(fbNativeBannerAd.getAdvertiserName());
        nativeAdBody.setText(fbNativeBannerAd.getAdBodyText());
        nativeAdSocialContext.setText(fbNativeBannerAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(fbNativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fbNativeBannerAd.getAdCallToAction());
        sponsoredLabel.setText(fbNativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the call-to-action button are passed as clickable, so taps elsewhere
        // on the ad are not registered here.
        fbNativeBannerAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @TargetApi(11)
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.setting_pref);
            setHasOptionsMenu(true);
            findPreference("privacypolicy").setOnPreferenceClickListener(new PrivacyPolicyClickListener(SdddingActivity.SettingsFragment.this));
            findPreference("feedback").setOnPreferenceClickListener(new FeedbackClickListener(SdddingActivity.SettingsFragment.this));
            findPreference("share").setOnPreferenceClickListener(new ShareAppClickListener(SdddingActivity.SettingsFragment.this));
        }
    }
}
