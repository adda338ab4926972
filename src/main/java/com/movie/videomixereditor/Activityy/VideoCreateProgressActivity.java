/*
 * Drives the screen shown while a video is being created. onCreate keeps the screen on, loads a
 * banner and a com.facebook.ads native ad, and posts a ProgressUpdateTask on a Handler 50 ms
 * later. Listener classes reach this activity's state through the static accessors and feed new
 * values into animateProgress, which animates from the stored progress to the new value.
 * sendActivityDelayed posts an OpenVideoTask one second out, and onDestroy stops the image and
 * video/audio services if they are still running. Back presses only show a message, so Back cannot
 * close this screen.
 */
package com.movie.videomixereditor.Activityy;

import android.support.v7.app.AppCompatActivity;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.sticker.StorageUtil;
import app.listener.OpenVideoTask;
import app.listener.ProgressAnimationListener;
import app.listener.ProgressAnimatorListener;
import app.listener.ProgressNativeAdListener;
import app.listener.ProgressUpdateTask;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.movie.videomixereditor.Circularfolderloader;
import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.R;
import com.movie.videomixereditor.Videomakerofsong.service.Create_Images_Service;
import com.movie.videomixereditor.Videomakerofsong.service.Create_video_audio_Service;

import java.util.ArrayList;
import java.util.List;

public class VideoCreateProgressActivity extends AppCompatActivity {

    public AdView bannerAd;
    public Circularfolderloader circularProgress;
    public MyApplication app;
    public ProgressBar spinner;
    /**
     * Read from resources in onCreate and exposed through getAccentColor; its HSV form is stored
     * in accentHsv.
     */
    public int accentColor;

    /**
     * Gates animateProgress; while it is false, new values are ignored and progress keeps its last
     * value.
     */
    public boolean animationEnabled = true;
    public Runnable progressRunnable;
    /**
     * redHsv and accentHsv receive the HSV form of redColor and accentColor in onCreate.
     */
    public final float[] redHsv = new float[3];
    public final float[] currentHsv = new float[3];
    public final float[] accentHsv = new float[3];
    /**
     * Target of the last accepted animateProgress call, which becomes the start value of the next
     * animation.
     */
    public float progress = 0.0f;
    public int redColor;
    /**
     * Display height in pixels, set in onCreate; both ad heights are scaled from it.
     */
    public int screenHeight = 0;
    public TextView tvProgress;

    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;

    public LinearLayout adView;

    public FrameLayout hybridAdContainer;

    /**
     * Ad height in units of a 1280-pixel-tall screen; populateNativeAd also derives the media
     * height from it.
     */
    public int adBaseHeight = 500;

    // Accessors used by the progress and ad listeners.
    public static void runProgressAnimation(VideoCreateProgressActivity activity, int newProgress) {
        activity.animateProgress(newProgress);
    }

    public static int getAccentColor(VideoCreateProgressActivity activity) {
        return activity.accentColor;
    }

    public static Circularfolderloader getCircularProgress(VideoCreateProgressActivity activity) {
        return activity.circularProgress;
    }

    public static NativeAd getNativeAd(VideoCreateProgressActivity activity) {
        return activity.nativeAd;
    }

    public static int getRedColor(VideoCreateProgressActivity activity) {
        return activity.redColor;
    }

    public static void showNativeAd(VideoCreateProgressActivity activity, NativeAd ad) {
        activity.populateNativeAd(ad);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activideo_create_progress);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.redColor = getResources().getColor(R.color.red_material);
        this.accentColor = getResources().getColor(R.color.m_green_accent);
        Color.colorToHSV(this.redColor, this.redHsv);
        Color.colorToHSV(this.accentColor, this.accentHsv);
        this.app = MyApplication.instance;
        StorageUtil.init();
        this.bannerAd = (AdView) findViewById(R.id.adView);
        this.bannerAd.loadAd(new AdRequest.Builder().build());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        hybridAdContainer = findViewById(R.id.hybridads);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) hybridAdContainer.getLayoutParams();
        // Scales the container to the real screen: on a 1920-pixel-tall display, 1920 * 500 / 1280
        // = 750 pixels.
        layoutParams.height = (screenHeight * adBaseHeight) / 1280;
        nativeAd = new NativeAd(this, getResources().getString(R.string.facebooknative_ram));
        // The listener receives this activity; getNativeAd and showNativeAd are the static entry
        // points it can use to reach the ad and its layout.
        nativeAd.setAdListener(new ProgressNativeAdListener(this));
        nativeAd.loadAd();
        this.circularProgress = (Circularfolderloader) findViewById(R.id.circularProgress);
        this.spinner = findViewById(R.id.circularProgress2);
        // Tints the indeterminate spinner with colorPrimary; SRC_IN keeps the drawable's shape and
        // replaces its color.
        this.spinner.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        this.tvProgress = (TextView) findViewById(R.id.tvProgress);
        Handler handler = new Handler();
        // The task receives the same Handler that schedules its first run, 50 ms after onCreate.
        this.progressRunnable = new ProgressUpdateTask(this, handler);
        handler.postDelayed(this.progressRunnable, 50);
    }

    /**
     * Synchronized so overlapping calls update progress one at a time. Each call starts a 300 ms
     * linear ValueAnimator from the stored progress to newProgress, for example from 40 to 55. It
     * then stores 55 at once, before the animation ends, so a call arriving mid-animation starts
     * from 55 rather than from the on-screen value.
     */
    public final synchronized void animateProgress(int newProgress) {
        if (animationEnabled) {
            ValueAnimator ofFloat = ValueAnimator.ofFloat(progress, newProgress);
            ofFloat.setDuration(300);
            ofFloat.setInterpolator(new LinearInterpolator());
            ofFloat.addUpdateListener(new ProgressAnimationListener(
                    this, newProgress
            ));
            ofFloat.addListener(new ProgressAnimatorListener(this));
            ofFloat.start();
            progress = newProgress;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the image-service callback held by the application once this screen stops.
        this.app.setImageServiceCallback(null);
        MyApplication.isServiceRunning(this, Create_video_audio_Service.class);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so Back never closes this screen; it only shows the message.
        Toast.makeText(getApplicationContext(), "Please Wait video is creating", Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }

    @Override
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    @Override
    public void onDestroy() {
        // Each service is stopped only if the running-service list contains it. The stop goes
        // through VideoPreviewActivity.instance, with an Intent built on the application context.
        if (isServiceRunning(Create_Images_Service.class)) {
            VideoPreviewActivity.instance.stopService(new Intent(this.app, Create_Images_Service.class));
        }
        if (isServiceRunning(Create_video_audio_Service.class)) {
            VideoPreviewActivity.instance.stopService(new Intent(this.app, Create_video_audio_Service.class));
        }
        super.onDestroy();
    }

    public void sendActivityDelayed() {
        // Waits one second on a Handler bound to the calling thread's Looper, then runs
        // OpenVideoTask with this activity.
        new Handler().postDelayed(new OpenVideoTask(this), 1000);
    }

    public final boolean isServiceRunning(Class<?> cls) {
        // Compares the fully qualified class name with every service the ActivityManager reports.
        // Integer.MAX_VALUE is passed as the limit so the list is not cut short, and the first
        // match returns true.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public final void populateNativeAd(NativeAd ad){
        // Detaches the ad from any views it was registered with, since fresh views are built and
        // registered again at the end.
        ad.unregisterView();

        // Add the Meta Audience Network ad to the native ad view
        nativeAdLayout = findViewById(R.id.native_ad_container);

        // Inflate the Ad view.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the layout params come from the container, then
        // added explicitly.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
        // Cleared first so the container ends up holding exactly one AdOptionsView.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =  adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction =  adView.findViewById(R.id.native_ad_call_to_action);

        // The media height is adBaseHeight / 2.2 in the same 1280-pixel units, then scaled to the
        // screen. A base of 500 gives 227, and on a 1920-pixel display 227 * 1920 / 1280 = 340
        // pixels. With adBaseHeight at 300 or below the height stays 0.
        int actualadheight = 0;
        if (adBaseHeight > 300) {
            actualadheight = (int) (adBaseHeight / 2.2);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nativeAdMedia.getLayoutParams();
        layoutParams.height = ((actualadheight) * screenHeight)/1280;

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        if (ad.hasCallToAction()) {
            nativeAdCallToAction.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            nativeAdCallToAction.setVisibility(View.INVISIBLE);
        }
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action respond to clicks. adView is the tracked
        // container, and the media and icon views are handed to the ad to fill.
        ad.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    /**
     * Linear interpolation per ARGB channel: f = 0 gives num and f = 1 gives num2. For a channel
     * of 200 in num and 100 in num2 at f = 0.25, (100 - 200) * 0.25 + 200 = 175. Each product is
     * truncated toward zero before the base is added.
     */
    public Integer blendColors(float f, Integer num, Integer num2) {
        int alpha = Color.alpha(num2.intValue());
        int alpha2 = Color.alpha(num.intValue());
        int red = Color.red(num2.intValue());
        int red2 = Color.red(num.intValue());
        int green = Color.green(num2.intValue());
        int green2 = Color.green(num.intValue());
        int blue = Color.blue(num2.intValue());
        int blue2 = Color.blue(num.intValue());
        return Integer.valueOf(Color.argb(((int) (((float) (alpha - alpha2)) * f)) + alpha2, ((int) (((float) (red - red2)) * f)) + red2, ((int) (((float) (green - green2)) * f)) + green2, ((int) (((float) (blue - blue2)) * f)) + blue2));
    }
}
