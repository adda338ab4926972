/*
 * Lists the app's saved videos in a two-column grid under a native ad, and opens VideoPlayActivity
 * for a tapped tile. onCreate sizes the ad container from the screen height, starts a muted-video
 * native ad request and runs LoadVideosTask. That task's onPostExecute rebuilds videoPaths through
 * loadVideoFiles, switches the empty-state image, and then installs the layout manager and
 * adapter, in that order. onResume finishes the screen when MyApplication.playerClosed is set, and
 * otherwise reloads the list once each time the static refreshOnResume flag is raised.
 * populateNativeAd fills a UnifiedNativeAdView and can also be reached through the static
 * bindNativeAd.
 */
package com.movie.videomixereditor.Activityy;

import a.b.i.a.AppHelpers;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.ActionBar;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.sticker.StorageUtil;
import app.video.theme.VideoThumbAdapter;
import app.listener.FileModifiedComparator;
import app.listener.MyCreatiivityAdListener;
import app.listener.MyCreatiivitySpanSizeLookup;
import app.listener.MyCreatiivityUnifiedAdListener;
import app.listener.MyCreatiivityUnifiedAdLoadedListener;
import app.listener.VideoLifecycleListener;
import app.audio.media.storage.CacheDirs;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCreatiivity extends AppCompatActivity implements VideoThumbAdapter.OnItemClickListener {
    /**
     * Checked in onResume, where a true value triggers one reload and is then reset to false;
     * nothing in this class sets it to true.
     */
    public static boolean refreshOnResume = false;
    public VideoThumbAdapter adapter;
    public DisplayMetrics displayMetrics;
    public FrameLayout adContainer;
    public TextView loadingText;
    /**
     * In this class these two lists are only ever cleared, at the start of each reload.
     */
    public List<Object> items = new ArrayList();
    public List<Object> otherItems = new ArrayList();
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public ImageView noImagesView;
    public int screenHeight = 0;
    /**
     * Ad height on a 1280-pixel-tall reference screen, scaled to the real height in onCreate and
     * populateNativeAd.
     */
    public int adHeight = 350;
    /**
     * Absolute paths of the listed videos; the adapter is built on this exact list instance, and
     * onItemClick indexes it by adapter position.
     */
    public ArrayList<String> videoPaths = new ArrayList();

    /**
     * Static forwarder so code outside this instance can reach populateNativeAd.
     */
    public static void bindNativeAd(MyCreatiivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        activity.populateNativeAd(nativeAd, adView);
    }

    @Override
    public void onItemClick(int position) {
        // The position is valid only while the adapter still shows this videoPaths list, since the
        // adapter was built from it.
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("videopath", this.videoPaths.get(position));
        startActivityForResult(intent, 212);
    }

    @Override
    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activy_creation);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;

        adContainer = findViewById(R.id.hybridads);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1920-pixel screen gives 1920 *
        // 350 / 1280 = 525 pixels.
        params.height = (screenHeight * adHeight) / 1280;


        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativeadmobad));
        builder.forUnifiedNativeAd(new MyCreatiivityUnifiedAdLoadedListener(MyCreatiivity.this));

        builder.withAdListener(new MyCreatiivityUnifiedAdListener(MyCreatiivity.this));

        // Video ads begin without sound.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new MyCreatiivityAdListener(this)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.progressBar = findViewById(R.id.progress);
        this.loadingText = findViewById(R.id.loading_text);
        this.noImagesView = findViewById(R.id.no_images);
        StorageUtil.init();
        new LoadVideosTask().execute();
        AppHelpers.showInterstitial(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Leaving the player with this flag set closes this screen as well, instead of showing the
        // list again.
        if (MyApplication.playerClosed) {
            finish();
            return;
        }
        if (refreshOnResume) {
            // The reload runs before the flag is cleared, so a second resume before completion
            // does not start another one.
            new LoadVideosTask().execute();
            refreshOnResume = false;
        }
    }

    /**
     * Fills videoPaths from the files in CacheDirs.videos, sorted by FileModifiedComparator,
     * keeping only .mp4 files that report a duration and still exist. When the directory cannot be
     * listed or is empty, a toast is shown and the list stays empty.
     */
    public void loadVideoFiles() {
        this.videoPaths.clear();
        // A new list instance replaces the old one, so an adapter built earlier still holds the
        // old list until setupAdapter runs again.
        this.videoPaths = new ArrayList();
        File[] videoList = CacheDirs.videos.listFiles();
        if (videoList != null) {
            Arrays.sort(videoList, new FileModifiedComparator(MyCreatiivity.this));
        }
        int i;
        if (videoList == null || videoList.length <= 0) {
            Toast.makeText(this, "No Video Files Exist", Toast.LENGTH_SHORT).show();
            return;
        }
        for (i = 0; i < videoList.length; i++) {
            String duration;
            String attachmentName;
            try {
                // This is a substring test on the whole path, so "clip.mp4.tmp" passes and
                // "clip.MP4" does not.
                if (videoList[i].getAbsolutePath().contains(".mp4")) {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    // An unreadable file throws here, and the catch below skips it without
                    // stopping the loop.
                    mmr.setDataSource(videoList[i].getAbsolutePath());
                    // A file is added only when it has a duration. If Long.parseLong rejects that
                    // value it throws, and the empty catch skips the file.
                    duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    attachmentName = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    mmr.release();
                    if (duration != null) {
                        Long.signum(Long.parseLong(duration) / 1000 / 3600);
                        // The title read above is replaced by the absolute path, which is what the
                        // list stores.
                        attachmentName = videoList[i].getAbsolutePath();
                        if (new File(attachmentName).exists()) {
                            this.videoPaths.add(attachmentName);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void setupAdapter() {
        // Builds the adapter over the current videoPaths instance. A plain two-column grid is
        // installed only when setupGridLayout has set no layout manager.
        this.adapter = new VideoThumbAdapter(this, this, this.videoPaths);
        if (this.recyclerView.getLayoutManager() == null)
            this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        this.recyclerView.setAdapter(this.adapter);

    }

    /**
     * Two columns whose span sizes come from MyCreatiivitySpanSizeLookup; onPostExecute calls this
     * only when a network is connected or connecting.
     */
    public void setupGridLayout() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        mLayoutManager.setSpanSizeLookup(new MyCreatiivitySpanSizeLookup(this));
        this.recyclerView.setLayoutManager(mLayoutManager);

    }

    /**
     * Binds a loaded unified native ad to adView: it sizes the media and image views, shows either
     * the video or the first image, fills the headline, call-to-action, icon and advertiser views,
     * and attaches the ad last.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoLifecycleListener(MyCreatiivity.this));
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);
        // media height follows the ad container height, scaled to the screen height
        int height = adHeight;
        double ratio = height;
        // With adHeight 350 and a 1920-pixel screen, 350 / 2.2 = 159.09, which truncates to 159,
        // and 159 * 1920 / 1280 = 238 pixels; an adHeight of 300 or less gives height 0.
        if (height > 300) {
            ratio /= 2.2d;
        } else {
            ratio = 0.0d;
        }
        // The cast truncates the ratio before scaling, so the fraction is dropped first.
        int finalVal = ((int) ratio) * screenHeight / 1280;

        LinearLayout.LayoutParams lParam = (LinearLayout.LayoutParams) mediaView.getLayoutParams();
        lParam.height = finalVal;

        LinearLayout.LayoutParams lParamImage = (LinearLayout.LayoutParams) mainImageView.getLayoutParams();
        lParamImage.height = finalVal;

        // Exactly one of the media view and the image view stays visible; the other is set to
        // GONE.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
            vc.getAspectRatio();
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            // Only the first image is used; with an empty list the image view stays visible but
            // gets no drawable.
            if (images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }
        // The asset views must be registered on adView here, because the lines below read them
        // back through its getters.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon or advertiser hides its view; a present one sets it VISIBLE again, in
        // case an earlier ad hid it.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view is registered, so the ad is attached with its complete
        // view set.
        adView.setNativeAd(nativeAd);
    }


    /**
     * onPreExecute shows the progress bar and loading text, and the background step returns null
     * at once.
     */
    private class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        private LoadVideosTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        // the video list is read on the main thread once the task completes
        @Override
        public void onPostExecute(Void aVoid) {
            // All three lists are emptied before loading, so a failed load leaves an empty grid
            // rather than stale entries.
            MyCreatiivity.this.videoPaths.clear();
            MyCreatiivity.this.items.clear();
            MyCreatiivity.this.otherItems.clear();
            try {
                // Any exception is only printed; the screen carries on with whatever paths were
                // added before it.
                loadVideoFiles();
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyCreatiivity.this.progressBar.setVisibility(View.INVISIBLE);
            MyCreatiivity.this.loadingText.setVisibility(View.INVISIBLE);
            System.out.println("aaaa Post " + MyCreatiivity.this.videoPaths.size());
            if (MyCreatiivity.this.videoPaths.size() == 0) {
                MyCreatiivity.this.noImagesView.setVisibility(View.VISIBLE);
            } else {
                MyCreatiivity.this.noImagesView.setVisibility(View.INVISIBLE);
            }
            // recyclerView is first assigned here, so setupGridLayout and setupAdapter can only
            // run after this point.
            MyCreatiivity.this.recyclerView = findViewById(R.id.recyclerView);
            NetworkInfo activeNetwork = ((ConnectivityManager) MyCreatiivity.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            // Offline, no layout manager is set here, so setupAdapter falls back to a plain
            // two-column grid without the span lookup.
            if (isConnected) {
                MyCreatiivity.this.setupGridLayout();
                super.onPostExecute(aVoid);
            }
            MyCreatiivity.this.setupAdapter();
            super.onPostExecute(aVoid);
        }

        @Override
        public void onPreExecute() {
            MyCreatiivity.this.progressBar.setVisibility(View.VISIBLE);
            MyCreatiivity.this.loadingText.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

}
