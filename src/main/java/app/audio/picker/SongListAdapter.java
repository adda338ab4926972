/*
 * Lists audio files in a RecyclerView and builds the dialog that previews a song with a seek bar
 * and a native ad. Each row gets a SongItemClickListener built with that row's file and position.
 * showPlayerDialog stores the MediaPlayer and the dialog in static fields of AllSonActivity. The
 * separate play/pause, close, select, trim, completion and dismiss listener classes read those
 * fields when they fire. The dismiss listener releases the player, and populateAdView fills the ad
 * layout once an ad is delivered.
 */
package app.audio.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.movie.videomixereditor.Addallsonglist.AllSonActivity;
import com.movie.videomixereditor.R;

import app.sticker.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SongListAdapter extends RecyclerView.Adapter {

    /**
     * Songs shown in the list; its size is the row count, and each entry's path names the file to
     * preview.
     */
    public ArrayList<SongItem> songs;
    /**
     * Hosting activity: the dialog and ad context, and the screen that the select and trim
     * listeners use to start the next activity and then finish.
     */
    public android.support.v4.app.FragmentActivity activity;
    /**
     * Passed on unchanged as the "valuesList" extra by the select and trim listeners.
     */
    public ArrayList<String> paths;

    /**
     * Constructor for the SongListAdapter
     * @param songs List of all songs
     * @param activity Activity hosting the list
     */
    public SongListAdapter(ArrayList<SongItem> songs, android.support.v4.app.FragmentActivity activity, ArrayList<String> paths) {
        this.songs = songs;
        this.activity = activity;
        this.paths = paths;
    }

    /**
     * Creates a ViewHolder for each ListItem
     * @param parent ViewGroup for the ListItem
     * @param viewType The row's view type; this list has only one
     * @return The new ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false, so RecyclerView attaches the row itself while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sonist_itcreateem, parent, false);

        return new SongViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return this.songs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SongViewHolder holder = (SongViewHolder)viewHolder;
        SongItem song = songs.get(i);
        final File file = new File(song.path);
        // The title is the text before the first dot: "my.song.mp3" shows "my", and a name without
        // a dot shows whole. ".mp3" shows an empty title because split keeps the leading empty
        // string.
        String[] nameParts = file.getName().split("\\.");
        holder.title.setText(nameParts[0]);
        // A new listener on each bind captures this row's file and position, so a recycled holder
        // never keeps an earlier row's song.
        holder.layout.setOnClickListener(new SongItemClickListener(this, file, i));
    }

    /**
     * Holds a song ListItem TextView
     */
    public static class SongViewHolder
            extends RecyclerView.ViewHolder
    {
        public TextView title;
        public LinearLayout layout;

        public SongViewHolder(View itemView)
        {
            super(itemView);
            ImageView img = (ImageView)itemView.findViewById(R.id.online_imageView);
            this.title = (TextView)itemView.findViewById(R.id.online_textView);
            this.layout = (LinearLayout)itemView.findViewById(R.id.online_layout);
        }
    }


    /**
     * Shows a dialog that plays the tapped song
     * @param file Selected File
     * @param position Position of the selected song
     */
    public final void showPlayerDialog(final File file, int position)
    {
        StorageUtil.logMessage("play sd card song");
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        @SuppressLint("InflateParams") final View dialogView = layoutInflater.inflate(R.layout.storage_psic_diacreatelog, null);


        final ImageView close = (ImageView) dialogView.findViewById(R.id.btn_no);
        final ImageView select = (ImageView) dialogView.findViewById(R.id.btn_use_this);
        final ImageView cutTrim = (ImageView)dialogView.findViewById(R.id.btn_trim_audio);
        final ImageView btnPlay = (ImageView) dialogView.findViewById(R.id.btn_play);
        final SeekBar seekBar = (SeekBar) dialogView.findViewById(R.id.seekBar);
        final TextView title = (TextView) dialogView.findViewById(R.id.txt_song);
        final TextView currentPos = (TextView) dialogView.findViewById(R.id.start_time);
        final TextView endTime = (TextView) dialogView.findViewById(R.id.end_time);

        // The new player goes into the static field, so the play/pause, completion and dismiss
        // listeners all act on this same instance.
        AllSonActivity.mediaPlayer = new MediaPlayer();
        // The no-argument Handler binds to the calling thread's looper; the same handler is handed
        // to PlayPauseClickListener to pause and resume the updates.
        final Handler handler = new Handler();
        final Runnable progressUpdater = new ProgressUpdater2(this, seekBar, currentPos, handler);
        final int[] duration = new int[1];
        if (file != null) {
            try {
                title.setText(file.getName());
                // setDataSource, prepare and start must run in this order, and getDuration below
                // is valid only once the player is prepared.
                AllSonActivity.mediaPlayer.setDataSource(file.getPath());
                AllSonActivity.mediaPlayer.prepare();
                AllSonActivity.mediaPlayer.start();
                btnPlay.setImageResource(R.drawable.pause_but);
                duration[0] = AllSonActivity.mediaPlayer.getDuration();
                // The seek bar range is the duration in milliseconds, so a progress value is a
                // playback position in ms.
                seekBar.setMax(duration[0]);
                try {
                    // Any failure while formatting the end time is swallowed, which leaves the
                    // label unchanged while playback continues.
                    endTime.setText("" + formatDuration(duration[0]));
                } catch (Exception e) {
                }
                // The first progress tick comes 50 ms after playback starts; ProgressUpdater2 is
                // given the same handler and the position label.
                handler.postDelayed(progressUpdater, 50);
                seekBar.setOnSeekBarChangeListener(new SeekListener(this, currentPos));
            } catch (IOException e) {
                // A file that cannot be read or prepared opens the dialog without playback.
                e.printStackTrace();
            }
        }

        // Set whether or not preparation succeeded, so the player created above always gets the
        // looping listener.
        AllSonActivity.mediaPlayer.setOnCompletionListener(new PlaybackRestartListener(this));
        btnPlay.setOnClickListener(new PlayPauseClickListener(this, btnPlay, handler, progressUpdater));

        close.setOnClickListener(new DismissClickListener(this));

        select.setOnClickListener(new SongSelectListener(this, file));


        cutTrim.setOnClickListener(new TrimSongClickListener(this, file));


        dialogBuilder.setView(dialogView);
        // The dialog must be stored before it is shown, because the close, select and trim
        // listeners dismiss AllSonActivity.dialog at click time.
        AllSonActivity.dialog = dialogBuilder.create();
        AdLoader.Builder adLoader;
            if (activity != null)
            {
                // The ad unit id comes from the nativeadmobad string resource; a loaded ad is
                // handed to NativeAdLoadedListener together with this dialog.
                adLoader = new AdLoader.Builder(activity, activity.getResources().getString(R.string.nativeadmobad));
                adLoader.forUnifiedNativeAd(new NativeAdLoadedListener(this, AllSonActivity.dialog));
                adLoader.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                });

                // Video ads start muted, so they do not sound over the song preview.
                VideoOptions build = new VideoOptions.Builder().setStartMuted(true).build();
                adLoader.withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(build)
                        .build());
                adLoader.withAdListener(new AdListener()
                {
                    @Override
                    public void onAdClosed()
                    {
                    }

                    @Override
                    public void onAdLoaded()
                    {
                    }
                }).build().loadAd(new AdRequest.Builder().build());
            }

        // Registered last, this listener stops and releases the player however the dialog closes.
        AllSonActivity.dialog.setOnDismissListener(new ReleasePlayerOnDismissListener(this));
        AllSonActivity.dialog.show();
    }

    /**
     * Binds a loaded unified native ad into its layout. It picks the media view or the image view,
     * fills the headline, call-to-action, icon and advertiser, and registers the ad last.
     */
    public final void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView)
    {
        VideoController videoController = unifiedNativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoEndListener(this));
        MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(R.id.ad_media);
        ImageView imageView = (ImageView) unifiedNativeAdView.findViewById(R.id.ad_image);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mediaView.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Multiplying by 0 makes this always 0 whatever screenHeight holds, so the media and image
        // views both get height 0.
        int i = StorageUtil.screenHeight * 0 / 1280;
        layoutParams1.height = i;
        layoutParams2.height = i;
        // Only one of the media and image views is registered, and the other is set to GONE, so
        // the layout never shows both.
        if (videoController.hasVideoContent())
        {
            unifiedNativeAdView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
            videoController.getAspectRatio();
        }
        else
        {
            unifiedNativeAdView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> list = unifiedNativeAd.getImages();
            // An image ad without images leaves the image view empty instead of failing on get(0).
            if (list.size() > 0) {
                imageView.setImageDrawable( list.get(0).getDrawable());
            }
        }
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        // A null icon or advertiser hides its view; one that is present is filled and made VISIBLE
        // again, in case the view had been hidden earlier.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // setNativeAd runs after every asset view is set and filled, so the ad is registered with
        // the complete view.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }

    /**
     * Formats milliseconds as minutes and leftover seconds: 185000 ms gives 3 minutes and 185 −
     * 180 = 5 seconds, "03:05". Minutes are not wrapped into hours, so 3700000 ms gives "61:40".
     */
    public static String formatDuration(long millis)
    {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }
}
