/*
 * Plays a finished video from the path in the "videopath" extra and offers pause and resume,
 * seeking, sharing and deletion. Myvideovdioview reports playback through the PlayPauseListener
 * callbacks. onPlaybackStarted schedules PositionUpdater, which refreshes the time labels and
 * SeekBar every 100 ms until completed is set or its callback is removed on pause, seek touch,
 * completion or destroy. The SeekBar works in milliseconds, because its max is set to the duration
 * once the player is prepared. Deleting removes the file and its MediaStore row and then finishes.
 * A com.facebook.ads native ad is loaded and laid out the same way as on the progress screen.
 */
package com.movie.videomixereditor.Activityy;

import a.b.i.a.AppHelpers;
import android.support.v7.app.AppCompatActivity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.sticker.StorageUtil;
import app.audio.media.storage.CacheDirs;
import app.listener.DeleteVideoClickListener;
import app.listener.DismissClickListener;
import app.listener.ExitAppClickListener;
import app.listener.ScanCompletedLogger;
import app.listener.VideoPlayAdListener;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.Myvideovdioview;
import com.movie.videomixereditor.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Myvideovdioview.PlayPauseListener {

    /**
     * Created with the activity on the main thread; it carries every PositionUpdater run.
     */
    public Handler handler = new Handler();
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;

    public LinearLayout adView;

    public FrameLayout hybridAdContainer;

    /**
     * A single Runnable instance, so removeCallbacks on this field cancels whichever run is
     * pending.
     */
    public Runnable updateRunnable = new PositionUpdater();
    /**
     * Set by CompletionListener and cleared when onClick restarts playback; PositionUpdater stops
     * rescheduling while it is true.
     */
    public boolean completed;
    public TextView tvPosition;
    public TextView tvDuration;
    public ImageView ivPlayPause;
    /**
     * Position in ms, written by each PositionUpdater tick and by onStopTrackingTouch.
     */
    public int currentPosition;
    public String videoPath;
    public SeekBar seekBar;
    public File videoFile;
    public int screenHeight = 0;
    /**
     * Ad height in units of a 1280-pixel-tall screen, scaled by screenHeight in onCreate and
     * populateNativeAd.
     */
    public int adBaseHeight = 500;
    /**
     * Grows by 100 on each PositionUpdater tick, so it counts ticks rather than reading the player
     * clock.
     */
    public Long elapsedTime = Long.valueOf(0);
    public Myvideovdioview videoView;

    // Accessors used by the dialog, scan and ad listeners.
    public static void deleteVideoFile(VideoPlayActivity activity, File file) {
        activity.deleteVideo(file);
    }

    public static NativeAd getNativeAd(VideoPlayActivity activity) {
        return activity.nativeAd;
    }

    public static void showNativeAd(VideoPlayActivity activity, NativeAd ad) {
        activity.populateNativeAd(ad);
    }

    class PlayIconListener implements Animation.AnimationListener {
        PlayIconListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Makes the icon visible as its fade-in begins; the end and repeat callbacks do
            // nothing.
            VideoPlayActivity.this.ivPlayPause.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    class PreparedListener implements MediaPlayer.OnPreparedListener {
        PreparedListener() {
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            try {
                // Moves the player to 100 ms, then sizes the SeekBar to the duration in ms so
                // positions can go to setProgress unchanged.
                mediaPlayer.seekTo(100);
                VideoPlayActivity.this.seekBar.setMax(mediaPlayer.getDuration());
                VideoPlayActivity.this.computeSeekTime(mediaPlayer.getDuration(), mediaPlayer.getDuration());
                VideoPlayActivity.this.tvPosition.setText(CacheDirs.formatTime(mediaPlayer.getCurrentPosition()));
                VideoPlayActivity.this.tvDuration.setText(CacheDirs.formatTime(mediaPlayer.getDuration()));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    class CompletionListener implements MediaPlayer.OnCompletionListener {
        CompletionListener() {
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Stops the update loop and shows the full duration in both labels, so the position
            // reads as the end.
            VideoPlayActivity.this.completed = true;
            VideoPlayActivity.this.handler.removeCallbacks(VideoPlayActivity.this.updateRunnable);
            if (mediaPlayer != null) {
                VideoPlayActivity.this.tvPosition.setText(CacheDirs.formatTime(mediaPlayer.getDuration()));
                VideoPlayActivity.this.tvDuration.setText(CacheDirs.formatTime(mediaPlayer.getDuration()));
            }
            if (VideoPlayActivity.this.handler != null) {
                if (VideoPlayActivity.this.updateRunnable != null) {
                    VideoPlayActivity.this.handler.removeCallbacks(VideoPlayActivity.this.updateRunnable);
                }
            }
            // Shows the play icon with a 500 ms fade-in that stays at full opacity because of
            // setFillAfter.
            VideoPlayActivity.this.ivPlayPause.setImageResource(R.drawable.ic_play_button);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);
            VideoPlayActivity.this.ivPlayPause.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new CompletionIconListener());
        }

        class CompletionIconListener implements Animation.AnimationListener {
            CompletionIconListener() {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                VideoPlayActivity.this.ivPlayPause.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }
    }

    class PauseIconListener implements Animation.AnimationListener {
        PauseIconListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            VideoPlayActivity.this.ivPlayPause.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    class PositionUpdater implements Runnable {
        PositionUpdater() {
        }

        @Override
        public void run() {
            // Each run reads the position, updates both labels and the SeekBar, then reposts
            // itself 100 ms later. Once completed is true it returns without reposting, which ends
            // the loop.
            if (!VideoPlayActivity.this.completed) {
                VideoPlayActivity.this.currentPosition = VideoPlayActivity.this.videoView.getCurrentPosition();
                VideoPlayActivity.this.elapsedTime += 100L;
                VideoPlayActivity.this.tvPosition.setText(CacheDirs.formatTime(VideoPlayActivity.this.videoView.getCurrentPosition()));
                VideoPlayActivity.this.tvDuration.setText(CacheDirs.formatTime(VideoPlayActivity.this.videoView.getDuration()));
                VideoPlayActivity.this.seekBar.setProgress(VideoPlayActivity.this.currentPosition);
                VideoPlayActivity.this.handler.postDelayed(this, 100L);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the saved flag before closing; deleteVideo sets the same flag to false.
        MyApplication.videoSaved = true;
        finish();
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
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The Up button acts like Back and finishes the screen; the item is still passed on to
        // super.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_play);
        this.videoView = (Myvideovdioview) findViewById(R.id.videoView);
        this.tvPosition = (TextView) findViewById(R.id.tvDuration1);
        this.tvDuration = (TextView) findViewById(R.id.tvDuration);
        this.ivPlayPause = (ImageView) findViewById(R.id.ivPlayPause);
        this.seekBar = (SeekBar) findViewById(R.id.sbVideo);
        Intent intent = getIntent();
        // The path extra becomes both the playback source and the File used for sharing and
        // deletion.
        this.videoPath = intent.getStringExtra("videopath");
        this.videoFile = new File(this.videoPath);
        this.videoView.setVideoPath(this.videoPath);
        StorageUtil.init();


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;

        hybridAdContainer = findViewById(R.id.hybridads);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) hybridAdContainer.getLayoutParams();
        // Same scaling as the progress screen: a 1920-pixel height gives 1920 * 500 / 1280 = 750.
        layoutParams.height = (screenHeight * adBaseHeight) / 1280;

        nativeAd = new NativeAd(this, getResources().getString(R.string.facebooknative_ram));
        nativeAd.setAdListener(new VideoPlayAdListener(this));
        nativeAd.loadAd();


        this.videoView.setOnPlayPauseListner(this);
        this.videoView.setOnPreparedListener(new PreparedListener());
        // Three views toggle playback through onClick, and the four share buttons are routed
        // through it too.
        findViewById(R.id.list_item_video_clicker).setOnClickListener(this);
        findViewById(R.id.imgFacebook).setOnClickListener(this);
        findViewById(R.id.imgWhatsApp).setOnClickListener(this);
        findViewById(R.id.imgInstagram).setOnClickListener(this);
        findViewById(R.id.imgShare).setOnClickListener(this);
        this.videoView.setOnClickListener(this);
        this.ivPlayPause.setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.videoView.setOnCompletionListener(new CompletionListener());
        // Playback starts right away, after the prepared and completion listeners have been
        // attached.
        this.videoView.start();

        ImageView exitfromapp = (ImageView) findViewById(R.id.home_button);
        exitfromapp.setOnClickListener(new ExitAppClickListener(this));


        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);
        AppHelpers.showInterstitial(this);
    }

    @Override
    public void onPlaybackStarted() {
        // Restarts the position loop with a single pending run, then swaps in the pause icon with
        // a 500 ms fade-in.
        schedulePositionUpdate();
        this.ivPlayPause.setImageResource(R.drawable.ic_round_pause);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        this.ivPlayPause.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new PauseIconListener());
    }

    @Override
    public void onPlaybackPaused() {
        // Cancels the pending update so the labels and SeekBar stay at the paused position.
        if (!(this.handler == null || this.updateRunnable == null)) {
            this.handler.removeCallbacks(this.updateRunnable);
        }
        this.ivPlayPause.setImageResource(R.drawable.ic_play_button);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        this.ivPlayPause.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new PlayIconListener());
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // Stops the loop while the thumb is dragged so PositionUpdater does not overwrite the
        // position the user is choosing.
        this.handler.removeCallbacks(this.updateRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        this.handler.removeCallbacks(this.updateRunnable);
        this.currentPosition = computeSeekTime(bar.getProgress(), this.videoView.getDuration());
        // The SeekBar max equals the duration, so its progress is a position in ms and goes
        // straight to seekTo. The loop resumes only if the video is still playing; a paused video
        // waits for onPlaybackStarted.
        this.videoView.seekTo(bar.getProgress());
        if (this.videoView.isPlaying()) {
            schedulePositionUpdate();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.videoView.pause();
    }

    @Override
    public void onDestroy() {
        // Stops the player and drops any pending update before the views are destroyed.
        this.videoView.stopPlayback();
        this.handler.removeCallbacks(this.updateRunnable);
        super.onDestroy();
    }

    /**
     * Runs only when the file exists and its delete succeeds. It then removes its MediaStore row,
     * rescans the path, clears the saved flag and closes the screen. Otherwise it only shows a
     * message.
     */
    public final void deleteVideo(File file) {
        if (file.exists() && file.delete()) {
            removeMediaStoreEntry(getContentResolver(), file);
            Toast.makeText(this, "Video Delete Successfully...", Toast.LENGTH_SHORT).show();
            // Passing null MIME types lets the scanner infer the type from the file, and
            // ScanCompletedLogger receives the scan result.
            MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new ScanCompletedLogger(this));
            MyApplication.videoSaved = false;
            finish();
            return;
        }
        Toast.makeText(this, "Video Does Not Delete...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes the MediaStore Files row whose _data column matches the file, trying the canonical
     * path first and falling back to getAbsolutePath if canonicalization throws. If no row matched
     * and the absolute path differs, for example when the path runs through a symbolic link, it
     * tries again with the absolute path.
     */
    public void removeMediaStoreEntry(ContentResolver contentResolver, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException unused) {
            path = file.getAbsolutePath();
        }
        Uri contentUri = MediaStore.Files.getContentUri("external");
        int deletedRows = contentResolver.delete(contentUri, "_data=?", new String[]{path});
        String absolutePath = file.getAbsolutePath();
        if (deletedRows == 0 && !absolutePath.equals(path)) {
            contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath});
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the icon, the list item or the video toggles playback. A restart clears
        // completed so PositionUpdater keeps running after a finished video.
        if (id == R.id.ivPlayPause || id == R.id.list_item_video_clicker || id == R.id.videoView) {
            if (this.videoView.isPlaying()) {
                this.videoView.pause();
            } else {
                this.videoView.start();
                this.completed = false;
            }
        } else if (id == R.id.imgFacebook) {
            shareToApp("com.facebook.katana", "Facebook");
        } else if (id == R.id.imgInstagram) {
            shareToApp("com.instagram.android", "Instagram");
        } else if (id == R.id.imgShare) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/mp4");
            // On API 23 and up the file is shared as a content URI from the app's FileProvider
            // authority; below that it is shared as a file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.movie.videomixereditor.fileprovider", this.videoFile));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(this.videoFile));
            }
            startActivity(Intent.createChooser(intent, "Share Video"));
        } else if (id == R.id.imgWhatsApp) {
            shareToApp("com.whatsapp", "Whatsapp");
        }
    }

    public void delete(View view) {
        // Pauses first so the video stops behind the confirmation dialog; the Yes and No listeners
        // both receive this activity.
        this.videoView.pause();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete Video");
        builder.setMessage("Are You Sure Want To Delete Video?");
        builder.setPositiveButton("Yes", new DeleteVideoClickListener(
                this
        ));
        builder.setNegativeButton("No", new DismissClickListener(this));
        builder.create().show();
    }

    public void schedulePositionUpdate() {
        try {
            // Removing before posting keeps a single update chain alive, so repeated starts never
            // stack several 100 ms loops.
            this.handler.removeCallbacks(this.updateRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.handler.postDelayed(this.updateRunnable, 100);
    }

    /**
     * Targets one installed app. If getPackageInfo throws NameNotFoundException the package is
     * absent and only a message is shown. Otherwise the intent is pinned to that package and still
     * goes through a chooser.
     */
    public void shareToApp(String packageName, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.movie.videomixereditor.fileprovider", this.videoFile));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(this.videoFile));
        }
        intent.setType("video/mp4");
        boolean isPackage = false;
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            isPackage = true;
        } catch (PackageManager.NameNotFoundException unused) {
        }
        if (isPackage) {
            intent.setPackage(packageName);
            startActivity(Intent.createChooser(intent, "Share Video"));
            return;
        }
        Toast.makeText(this, "Please Install " + appName, Toast.LENGTH_SHORT).show();
    }



    public int computeSeekTime(int percent, int durationMs) {
        // Treats percent as a percentage of durationMs and works in whole seconds, returning
        // milliseconds. For example, 50 and 125400 give 125400 / 1000 = 125 s; 50 / 100 * 125 =
        // 62.5, truncated to 62, returned as 62000. Any durationMs under 1000 gives 0.
        return ((int) (percent / 100.0 * (durationMs / 1000))) * 1000;
    }

    public final void populateNativeAd(NativeAd ad){
        // Detaches the ad from earlier views before fresh ones are inflated and registered below.
        ad.unregisterView();

        // Add the Meta Audience Network ad to the native ad view
        nativeAdLayout = findViewById(R.id.native_ad_container);

        // Inflate the Ad view.
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
        // Cleared first so only one AdOptionsView remains in the container.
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

        // Same sizing as the progress screen: a base of 500 gives 500 / 2.2 = 227 units, or 227 *
        // 1920 / 1280 = 340 pixels on a 1920-pixel display, and 0 when the base is 300 or less.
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
            // INVISIBLE keeps the button's space in the layout when the ad has no call-to-action.
            nativeAdCallToAction.setVisibility(View.INVISIBLE);
        }
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action take clicks; adView is the tracked container, and
        // the media and icon views are filled by the ad.
        ad.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }
}
