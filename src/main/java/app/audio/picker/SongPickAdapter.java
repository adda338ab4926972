/*
 * Lists bundled songs in a RecyclerView and handles previewing and choosing one. Rows are bound
 * from items, but the asset list songs is loaded in onCreateViewHolder and indexed by the two copy
 * methods, so those need a holder to exist first. prepareAssetPreview copies an asset to a shared
 * temp.mp4, which showPlayDialog then plays through the static AllSonActivity.mediaPlayer inside
 * the static AllSonActivity.dialog. Choosing calls saveAssetAsSong, which copies the asset to a
 * file of its own and registers it with MyApplication. All playback state lives in those static
 * fields, and the dialog's dismiss listener releases the player.
 */
package app.audio.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;
import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.R;

import app.sticker.StorageUtil;
import app.audio.media.storage.CacheDirs;
import app.audio.media.model.SongInfo;
import app.audio.ringtone.RingtoneInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SongPickAdapter extends RecyclerView.Adapter {

    /**
     * Rows to display; only each item's path is read, to build its title.
     */
    public ArrayList<SongItem> items;
    public android.support.v4.app.FragmentActivity activity;
    /**
     * Null until onCreateViewHolder runs; the pos given to the copy methods indexes it, and each
     * entry's fileName names an asset under ringtones/.
     */
    public List<RingtoneInfo> songs;
    /**
     * Not read here; SongChooseListener passes it on as the valuesList extra.
     */
    public ArrayList<String> valuesList;

    public SongPickAdapter(ArrayList<SongItem> items, android.support.v4.app.FragmentActivity activity, ArrayList<String> valuesList) {
        this.items = items;
        this.activity = activity;
        this.valuesList = valuesList;
    }

    /**
     * Copies asset "ringtones/<fileName>" into tempDir/temp.mp4 and checks that a player prepares it. Any
     * failure returns false: a missing asset, I/O, or prepare.
     */
    public boolean prepareAssetPreview(int pos) {
        // Creates the cache directory if it is absent, since opening the output stream in a
        // missing directory would fail.
        CacheDirs.tempDir.mkdirs();
        File tmpFile = new File(CacheDirs.tempDir, "temp.mp4");
        // Any earlier copy is removed. The previews share this one file name; a chosen song has its own.
        if (tmpFile.exists()) {
            CacheDirs.deleteFile(tmpFile);
        }
        // This lookup sits before the try, so a null songs list or an out-of-range pos throws
        // instead of returning false.
        String assetName = "ringtones/" + songs.get(pos).fileName;
        try {
            // Both streams close on every path, a failed read or write included.
            try (InputStream is = activity.getAssets().open(assetName);
                 FileOutputStream fo = new FileOutputStream(tmpFile)) {
                // Copies 1024 bytes at a time until read returns -1 at the end of the asset.
                byte[] buffer = new byte[1024];
                int read = 0;
                while ((read = is.read(buffer)) > 0) {
                    fo.write(buffer, 0, read);
                }
            }
            MediaPlayer mpMediaPlayer = new MediaPlayer();

            mpMediaPlayer.setDataSource(tmpFile.getAbsolutePath());

            mpMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare runs synchronously; a copy the player cannot decode throws here, and the
            // catch turns that into false.
            mpMediaPlayer.prepare();
            // Only a check that the copy plays; the dialog makes its own player.
            mpMediaPlayer.release();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Copies the asset to a file of its own under tempDir, named after it, so a later preview
     * leaves the chosen song as it is, then stores that path and its duration in
     * MyApplication.addSongInfo. It returns false if the copy or the first prepare fails. A failed
     * duration read only leaves the duration unset.
     */
    public boolean saveAssetAsSong(final int pos) {
        CacheDirs.tempDir.mkdirs();
        // The copy is named after the asset, so choosing the same song again deletes and rewrites
        // this one file.
        File tmpFile = new File(CacheDirs.tempDir, songs.get(pos).fileName);
        if (tmpFile.exists()) {
            CacheDirs.deleteFile(tmpFile);
        }
        String assetName = "ringtones/" + songs.get(pos).fileName;

        try {
            try (InputStream is = activity.getAssets().open(assetName);
                 FileOutputStream fo = new FileOutputStream(tmpFile)) {
                byte[] buffer = new byte[1024];
                int read = 0;
                while ((read = is.read(buffer)) > 0) {
                    fo.write(buffer, 0, read);
                }
            }
            MediaPlayer mpMediaPlayer = new MediaPlayer();

            mpMediaPlayer.setDataSource(tmpFile.getAbsolutePath());

            mpMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpMediaPlayer.prepare();
            SongInfo currentSong = new SongInfo();
            currentSong.path = tmpFile.getAbsolutePath();
            // The duration is the second player's value if nonzero, else the first player's if
            // nonzero, else left unset. For example, a failed second prepare (0) with 183000 from
            // the first player stores 183000.
            long durationInMs = 0;

            // A second player is used only to read the duration of the copied file
            MediaPlayer durationPlayer = new MediaPlayer();
            try {
                if (tmpFile.getClass() == File.class) {
                    durationPlayer.setDataSource(tmpFile.getAbsolutePath());
                }
                durationPlayer.prepare();
                durationInMs = durationPlayer.getDuration();
            } catch (Exception e) {
                durationInMs = 0;
            } finally {
                durationPlayer.release();
            }
            if (0 != durationInMs) {
                currentSong.duration = durationInMs;
            } else if (0 != mpMediaPlayer.getDuration()) {
                currentSong.duration = mpMediaPlayer.getDuration();
            }
            // The first player is kept until here because it is the duration fallback.
            mpMediaPlayer.release();
            // Registration comes last, so a failure at any earlier step inside the try adds
            // nothing to MyApplication.
            MyApplication.instance.addSongInfo(currentSong);
            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Formats milliseconds as mm:ss with minutes uncapped and leftover milliseconds dropped.
     * Seconds are the total seconds minus the whole minutes already counted. For example, 125000
     * gives 02:05 and 3725000 gives 62:05.
     */
    public static String formatTime(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder songViewHolder = (SongViewHolder) holder;
        SongItem item = items.get(position);
        File file = new File(item.path);
        // The title is the part of the name before its first dot: rain.song.mp3 shows rain, and
        // .mp3 shows an empty title.
        final String[] fileName = file.getName().split("\\.");
        songViewHolder.titleView.setText(fileName[0]);
        // Each bind makes a new listener that holds this row's position and the split name.
        songViewHolder.layoutView.setOnClickListener(new BundledSongClickListener(this, position, fileName));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.sonist_itcreateem, parent, false);
        final SongViewHolder songViewHolder = new SongViewHolder(view);
        // The bundled list is fetched again for every new holder, replacing the list that the copy
        // methods index into.
        this.songs = a.b.i.a.AppHelpers.listBundledSongs(activity);
        return songViewHolder;
    }

    /**
     * Builds and shows the preview dialog for one song. It plays tempDir/temp.mp4, the file
     * prepareAssetPreview writes, so that copy must exist first. baseUri is only tested for null,
     * and name only fills the title text.
     */
    public final void showPlayDialog(Uri baseUri, final String name, final int position) {

        StorageUtil.logMessage("play sd playDefaultSongDialog");
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.downlomusic_diacreatelog, null);
        ImageView btnNo = (ImageView) dialogView.findViewById(R.id.btn_no);
        ImageView btnYes = (ImageView) dialogView.findViewById(R.id.btn_yes);
        btnYes.setImageResource(R.drawable.use_this_but);
        final ImageView btnPlay = (ImageView) dialogView.findViewById(R.id.btn_play);
        final SeekBar seekBar = (SeekBar) dialogView.findViewById(R.id.seekBar);
        TextView txtSong = (TextView) dialogView.findViewById(R.id.txt_song);
        final TextView start_time = (TextView) dialogView.findViewById(R.id.start_time);
        TextView end_time = (TextView) dialogView.findViewById(R.id.end_time);

        final Handler handler = new Handler();
        // The same handler and updater are also handed to the play button's listener.
        final MediaProgressUpdater progressUpdater = new MediaProgressUpdater(this, seekBar, start_time, handler);
        if (baseUri != null) {
            txtSong.setText(name);
            File tmpFile = new File(CacheDirs.tempDir, "temp.mp4");
            // The player goes into the static field, where the dismiss listener later finds it and
            // releases it.
            AllSonActivity.mediaPlayer = MediaPlayer.create(activity, Uri.parse(tmpFile.toString()));
            AllSonActivity.mediaPlayer.setLooping(true);
            // MediaPlayer.create() returns a prepared player, so prepare() normally throws and playback starts here
            try {
                AllSonActivity.mediaPlayer.prepare();
                return;
            } catch (IllegalStateException e) {
                AllSonActivity.mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
                AllSonActivity.mediaPlayer.start();
            }
            btnPlay.setImageResource(R.drawable.pause_but);
            int duration = AllSonActivity.mediaPlayer.getDuration();
            // The seek bar's max is the duration in milliseconds, so bar progress maps directly to
            // player positions.
            seekBar.setMax(duration);
            try {
                end_time.setText("" + formatTime(duration));

            } catch (Exception e) {

            }
            // The first progress update runs 50 ms after the dialog is set up.
            handler.postDelayed(progressUpdater, 50);
            seekBar.setOnSeekBarChangeListener(new MediaSeekListener(this, start_time));
        }
        AllSonActivity.mediaPlayer.setOnCompletionListener(new MediaReplayOnCompletion(this));
        btnPlay.setOnClickListener(new MediaPlayPauseClickListener(this, btnPlay, handler, progressUpdater));
        btnNo.setOnClickListener(new MediaDismissClickListener(this));
        // The position lets SongChooseListener copy this same entry of songs.
        btnYes.setOnClickListener(new SongChooseListener(this, position));

        dialogBuilder.setView(dialogView);
        // The dialog is kept in the static field so SongChooseListener can dismiss it, which
        // releases the player through DialogDismissListener.
        AllSonActivity.dialog = dialogBuilder.create();
        AllSonActivity.dialog.setOnDismissListener(new DialogDismissListener(this));
        AllSonActivity.dialog.show();
    }

    /**
     * Holds the row's title text and the clickable layout that onBindViewHolder wires to a
     * listener.
     */
    public static class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout layoutView;

        public SongViewHolder(View itemView) {
            super(itemView);
            ImageView imageView = itemView.findViewById(R.id.online_imageView);
            titleView = itemView.findViewById(R.id.online_textView);
            layoutView = itemView.findViewById(R.id.online_layout);
        }
    }
}
