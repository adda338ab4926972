/*
 * Builds a home screen whose five buttons get click listeners, and loads two native ads. A
 * Facebook ad is later bound into the screen's native_ad_container by bindFbAd, and an AdMob ad is
 * loaded for the exit dialog built in onCreate. Every ad height is scaled from a 1280-pixel-tall
 * base using adBaseHeight and the screenHeight read in onCreate, so binding must happen after
 * onCreate. The static helpers renderFbAd, populateAdmobAd and getNativeAd let code holding only
 * an activity reference reach its ad state. Back press shows the exit dialog, with its exit and
 * cancel buttons wired on each press.
 */
package com.movie.videomixereditor.Activityy;

import android.app.Dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sticker.StorageUtil;
import app.listener.HomeCreateClickListener;
import app.listener.HomeDialogDismissListener;
import app.listener.HomeExitDialogListener;
import app.listener.HomeFacebookAdListener;
import app.listener.HomeGalleryClickListener;
import app.listener.HomeNativeAdListener;
import app.listener.HomeRateClickListener;
import app.listener.HomeSettingsClickListener;
import app.listener.HomeShareClickListener;
import app.listener.HomeUnifiedAdListener;
import app.listener.HomeUnifiedAdLoadedListener;
import app.listener.HomeVideoLifecycleCallbacks;
import app.util.LogUtil;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.movie.videomixereditor.R;

import java.util.ArrayList;
import java.util.List;

public class Home_activity extends Activity {
    /**
     * Design height on a 1280-pixel-tall base, later scaled by screenHeight / 1280; at 300 or
     * below, the ad media views get height 0.
     */
    public int adBaseHeight;
    public LinearLayout creationButton;
    public FrameLayout exitAdContainer;
    /**
     * Created once in onCreate; onBackPressed reads it, so a back press before onCreate finishes
     * would hit null.
     */
    public Dialog exitDialog;
    public FrameLayout hybridAdContainer;
    public NativeAd nativeAd;
    /**
     * Starts as the exit dialog's nativeAd1 view and is replaced in bindFbAd by the screen's
     * native_ad_container.
     */
    public NativeAdLayout nativeAdLayout;
    public LinearLayout rateUsButton;
    /**
     * Stays 0 until onCreate reads the display metrics, so any height scaled before then comes out
     * 0.
     */
    public int screenHeight;
    public LinearLayout settingsButton;
    public LinearLayout shareButton;
    public LinearLayout videoMakerButton;
    /**
     * Holds the Facebook ad layout that bindFbAd inflates, and the view registered for
     * interaction.
     */
    public LinearLayout adView;

    public Home_activity() {
        this.screenHeight = 0;
        // With 500 on a 1920-pixel-tall screen, the ad container becomes 1920 * 500 / 1280 = 750
        // pixels.
        this.adBaseHeight = 500;
    }

    public static NativeAd getNativeAd(Home_activity activity) {
        return activity.nativeAd;
    }

    public void appRate(View view) {
        try {
            // Tries the store app's market: link first; if starting it throws, for example because
            // nothing handles that scheme, the catch opens the web store page.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception unused) {
            // Web store address for the same package; this second startActivity is not guarded, so
            // a failure here propagates.
            Uri uri = Uri.parse(LogUtil.builder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Looks up the buttons in the dialog content set in onCreate; the listeners are replaced
        // on every back press, not added.
        RelativeLayout exitButton = (RelativeLayout) this.exitDialog.findViewById(R.id.exit);
        RelativeLayout cancelButton = (RelativeLayout) this.exitDialog.findViewById(R.id.cancel);
        exitButton.setOnClickListener(new HomeExitDialogListener(this));
        cancelButton.setOnClickListener(new HomeDialogDismissListener(this));
        // super.onBackPressed is not called, so the activity stays open until a dialog listener
        // acts.
        this.exitDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        this.videoMakerButton = (LinearLayout) findViewById(R.id.btn_video_maker);
        this.creationButton = (LinearLayout) findViewById(R.id.btn_creation);
        this.rateUsButton = (LinearLayout) findViewById(R.id.btn_rate_us);
        this.settingsButton = (LinearLayout) findViewById(R.id.btn_settings);
        this.shareButton = (LinearLayout) findViewById(R.id.btn_shareapp);
        StorageUtil.logMessage("oncrate main");
        StorageUtil.init();
        // Reads the real pixel height, which the ad container size and both bind methods depend
        // on.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.hybridAdContainer = (FrameLayout) findViewById(R.id.hybridads);
        ((FrameLayout.LayoutParams) this.hybridAdContainer.getLayoutParams()).height = (this.screenHeight * this.adBaseHeight) / 1280;
        // Loads asynchronously; HomeFacebookAdListener receives the load outcome.
        this.nativeAd = new NativeAd(this, getResources().getString(R.string.facebooknative_ram));
        this.nativeAd.setAdListener(new HomeFacebookAdListener(this));
        this.nativeAd.loadAd();
        this.videoMakerButton.setOnClickListener(new HomeGalleryClickListener(this));
        this.creationButton.setOnClickListener(new HomeCreateClickListener(this));
        this.rateUsButton.setOnClickListener(new HomeRateClickListener(this));
        this.settingsButton.setOnClickListener(new HomeSettingsClickListener(this));
        this.shareButton.setOnClickListener(new HomeShareClickListener(this));
        // The exit dialog is built once here and reused by every back press.
        this.exitDialog = new Dialog(this);
        this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exitDialog.setCancelable(true);
        // Content must be set before the findViewById calls below, or they return null.
        this.exitDialog.setContentView(R.layout.customview_exit);
        this.nativeAdLayout = (NativeAdLayout) this.exitDialog.findViewById(R.id.nativeAd1);
        this.exitAdContainer = (FrameLayout) this.exitDialog.findViewById(R.id.frmexit);
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativeadmobad));
        // The loaded-ad listener is given the dialog's frmexit container, so the AdMob ad goes
        // into the exit dialog.
        builder.forUnifiedNativeAd(new HomeUnifiedAdLoadedListener(this, this.exitAdContainer));
        builder.withAdListener(new HomeUnifiedAdListener(this));
        // Video ads start muted.
        VideoOptions build = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(build).build());
        builder.withAdListener(new HomeNativeAdListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    public void shareApp(View view) {
        String prefix = getString(R.string.share_text_prefix);
        String content = getString(R.string.share_text_content);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share App");
        // Prefix and content are joined with no separator, so any spacing must be in the string
        // resources.
        intent.putExtra(Intent.EXTRA_TEXT, prefix + content);
        // The chooser is titled with this activity's title.
        startActivity(Intent.createChooser(intent, getTitle()));
    }

    public static void renderFbAd(Home_activity activity, NativeAd nativeAd) {
        activity.bindFbAd(nativeAd);
    }

    public static void populateAdmobAd(Home_activity activity, UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        activity.bindAdmobView(unifiedNativeAd, unifiedNativeAdView);
    }

    /**
     * Calls unregisterView first so any view registered earlier for this ad is released before a
     * new one is bound.
     */
    public final void bindFbAd(NativeAd nativeAd) {
        int mediaHeight;
        nativeAd.unregisterView();
        this.nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        // Inflated without attaching (false) and then added explicitly to nativeAdLayout.
        this.adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fb_native_ad_layout, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.adView);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdLayout);
        // Clears the ad-choices container and then inserts the options view first, so it holds a
        // single options view.
        linearLayout.removeAllViews();
        linearLayout.addView(adOptionsView, 0);
        AdIconView adIconView = (AdIconView) this.adView.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) this.adView.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) this.adView.findViewById(R.id.native_ad_media);
        TextView textView2 = (TextView) this.adView.findViewById(R.id.native_ad_social_context);
        TextView textView3 = (TextView) this.adView.findViewById(R.id.native_ad_body);
        TextView textView4 = (TextView) this.adView.findViewById(R.id.native_ad_sponsored_label);
        Button button = (Button) this.adView.findViewById(R.id.native_ad_call_to_action);
        if (this.adBaseHeight <= 300) {
            mediaHeight = 0;
        } else {
            // With adBaseHeight 500: 500 / 2.2 = 227.27, truncated to 227.
            mediaHeight = (int) (this.adBaseHeight / 2.2d);
        }
        ((LinearLayout.LayoutParams) mediaView.getLayoutParams()).height = (mediaHeight * this.screenHeight) / 1280;
        textView.setText(nativeAd.getAdvertiserName());
        textView3.setText(nativeAd.getAdBodyText());
        textView2.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so a missing call-to-action keeps its space in the layout.
        button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        button.setText(nativeAd.getAdCallToAction());
        textView4.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are passed as clickable views.
        List<View> arrayList = new ArrayList<>();
        arrayList.add(textView);
        arrayList.add(button);
        // Registers the whole ad view along with its media and icon views, so the SDK tracks the
        // ad from here on.
        nativeAd.registerViewForInteraction(this.adView, mediaView, adIconView, arrayList);
    }

    /**
     * Uses the same media-height rule as bindFbAd, then fills the AdMob view. It shows video in
     * the media view when present, otherwise the ad's first image, and hides whichever view is
     * unused.
     */
    public final void bindAdmobView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        int mediaHeight;
        VideoController videoController = unifiedNativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new HomeVideoLifecycleCallbacks(this));
        com.google.android.gms.ads.formats.MediaView mediaView = (com.google.android.gms.ads.formats.MediaView) unifiedNativeAdView.findViewById(R.id.ad_media);
        ImageView imageView = (ImageView) unifiedNativeAdView.findViewById(R.id.ad_image);
        if (this.adBaseHeight <= 300) {
            mediaHeight = 0;
        } else {
            mediaHeight = (int) (this.adBaseHeight / 2.2d);
        }
        // Same figure as bindFbAd: 340 pixels on a 1920-pixel-tall screen with adBaseHeight 500.
        // Both the media view and the image view get it because only one of them stays visible.
        int i = (mediaHeight * this.screenHeight) / 1280;
        ((LinearLayout.LayoutParams) mediaView.getLayoutParams()).height = i;
        ((LinearLayout.LayoutParams) imageView.getLayoutParams()).height = i;
        if (videoController.hasVideoContent()) {
            unifiedNativeAdView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
            videoController.getAspectRatio();
        } else {
            unifiedNativeAdView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            // An ad with no images leaves the image view empty but visible.
            List<com.google.android.gms.ads.formats.NativeAd.Image> images = unifiedNativeAd.getImages();
            if (images.size() > 0) {
                imageView.setImageDrawable(images.get(0).getDrawable());
            }
        }
        // Asset views are assigned before they are read back by the getters below.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        // GONE rather than INVISIBLE, so an ad without an icon leaves no gap.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // A null advertiser hides the view entirely instead of showing empty text.
        if (unifiedNativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Attached last, after every asset view is filled and assigned.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }
}
