/*
 * Lists the songs of one online category in a RecyclerView and drives the preview of a tapped row.
 * SongClickListener either passes an existing local file to showPlayDialog or fills url, title and
 * folderName and runs SongDownloadTask, which streams the file to external storage behind
 * progressDialog and then opens the same dialog. showPlayDialog creates a new shared
 * AllSonActivity.mediaPlayer and AllSonActivity.dialog and wires the play, seek, no, use and
 * dismiss listeners to them; PlayerReleaseOnDismiss frees the player when that dialog closes.
 */
package app.audio.picker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;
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
import com.movie.videomixereditor.R;

import app.sticker.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SongListAdapter2 extends RecyclerView.Adapter {

    public ArrayList<SongItem> songs;
    public android.support.v4.app.FragmentActivity context;
    public ArrayList<String> imagePaths;
    /**
     * Built in onCreateViewHolder, so rows exist before any click lets the download task show it.
     */
    public ProgressDialog progressDialog;
    /**
     * Download parameters set by SongClickListener right before SongDownloadTask runs: title
     * receives the song's path with its extension and folderName the song's title.
     */
    public String title,url,folderName;

    public SongListAdapter2(ArrayList<SongItem> songs, android.support.v4.app.FragmentActivity context, ArrayList<String> imagePathsList) {
        this.songs = songs;
        this.context = context;
        this.imagePaths = imagePathsList;
    }

    /**
     * Downloads url into the category folder on a background thread and hands the File, or null on
     * any failure, to showPlayDialog on the UI thread.
     */
    class SongDownloadTask extends AsyncTask<Void, String, File> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }


        @Override
        public File doInBackground(Void... params) {
            File file = null;
            try {
                URL url = new URL(SongListAdapter2.this.url);

                // Only the part before the first dot becomes the file name, matching the lookup in
                // SongClickListener.
                String[] title1 = title.split("\\.");

                long lenghtOfFile;
                URLConnection conection = url.openConnection();
                conection.connect();
                lenghtOfFile = conection.getContentLength();
                InputStream input = conection.getInputStream();

                File baseDir = new File(
                        Environment.getExternalStorageDirectory(), "/Best Movie Maker/");
                File myDir = new File(
                        Environment.getExternalStorageDirectory(), "/Best Movie Maker/" + folderName + "/");

                file = new File(myDir, title1[0]);
                // Canonical paths are compared so a folderName or title containing ".." or
                // separators cannot put the file outside the base folder; such a target fails the
                // download.
                if (!isInsideFolder(baseDir, myDir) || !isInsideFolder(baseDir, file)) {
                    input.close();
                    throw new IOException("Invalid song location: " + file);
                }

                if (!myDir.exists()) {
                    // mkdir creates only the last level; if it fails, opening the output stream
                    // throws and the task returns null.
                    myDir.mkdir();
                }

                // Both streams close on every path, a failed read or write included.
                try (input; FileOutputStream f = new FileOutputStream(file)) {
                    byte data[] = new byte[1024];
                    long count1, total1 = 0;
                    while ((count1 = input.read(data)) != -1) {
                        // Percent done is total bytes times 100 over the reported length: with
                        // 2048000 bytes announced and 1024000 read, (1024000*100)/2048000 gives
                        // 50.
                        total1 += count1;
                        // publishing the progress....
                        publishProgress("" + (int) ((total1 * 100) / lenghtOfFile));
                        f.write(data, 0, (int) count1);
                    }
                    f.flush();
                }

            } catch (Exception e) {
                // Any failure, the location check included, yields null, and the dialog then opens
                // without a song.
                file = null;
            }
            return file;
        }

        @Override
        public void onPostExecute(File file) {
            // Runs on the UI thread, so the progress dialog can be closed and the play dialog
            // shown here.
            progressDialog.dismiss();
            showPlayDialog(file);
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        SongViewHolder holder = (SongViewHolder) viewHolder;
        final SongItem curSong = songs.get(i);

        // The row shows the path up to its first dot, so "song.mp3" is shown as "song"; a path
        // without a dot is shown whole.
        String[] split = curSong.path.split("\\.");
        holder.titleText.setText(split[0]);

        // A new listener on each bind captures this row's song, so a recycled view never keeps the
        // previous item.
        holder.layout.setOnClickListener(new SongClickListener(this, curSong));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        final LayoutInflater layoutInflater = LayoutInflater.from(context);

        View view = layoutInflater.inflate(R.layout.sonist_itcreateem, parent, false);
        // Each new view holder replaces progressDialog with a fresh one built on the activity
        // context.
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Please Wait..");
        progressDialog.setMessage("Downloading Audio...");
        progressDialog.setCancelable(false);

        RecyclerView.ViewHolder vh = new SongViewHolder(view);
        return vh;
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LinearLayout layout;

        public SongViewHolder(View itemView) {
            super(itemView);

            ImageView albumArt = (ImageView) itemView.findViewById(R.id.online_imageView);
            titleText = (TextView) itemView.findViewById(R.id.online_textView);
            layout = (LinearLayout) itemView.findViewById(R.id.online_layout);
        }
    }


    /**
     * Builds and shows the preview dialog for file, creating a new AllSonActivity.mediaPlayer and
     * AllSonActivity.dialog. With a readable file it starts playing at once, sets the seek bar max
     * and end label to the duration and starts the progress updater; with null or an unreadable
     * file the dialog opens with an idle player. All the listeners read these two shared fields,
     * so they act on whichever dialog was opened last.
     */
    public final void showPlayDialog(File file) {
        StorageUtil.logMessage("play sd playDownloadSongDialog");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.downlomusic_diacreatelog, null);

        ImageView buttonNo = (ImageView) dialogLayout.findViewById(R.id.btn_no);
        ImageView buttonYes = (ImageView) dialogLayout.findViewById(R.id.btn_yes);
        buttonYes.setImageResource(R.drawable.use_this_but);

        ImageView buttonPlay = (ImageView) dialogLayout.findViewById(R.id.btn_play);

        SeekBar playSeekBar=(SeekBar)dialogLayout.findViewById(R.id.seekBar) ;
        TextView titleText=(TextView) dialogLayout.findViewById(R.id.txt_song);
        final TextView timeText=(TextView) dialogLayout.findViewById(R.id.start_time);
        TextView endTime=(TextView)dialogLayout.findViewById(R.id.end_time);

        // Replaces the shared player that every listener of this dialog reads.
        AllSonActivity.mediaPlayer = new MediaPlayer();
        final Handler handler = new Handler();
        Runnable updater = new ProgressUpdater(this, playSeekBar, timeText, handler);

        if (file != null) {

            titleText.setText(file.getName());
            try {
                AllSonActivity.mediaPlayer.setDataSource(file.getPath());
                // prepare blocks until the local file is ready, which start and getDuration need.
                AllSonActivity.mediaPlayer.prepare();
                AllSonActivity.mediaPlayer.start();
                buttonPlay.setImageResource(R.drawable.pause_but);
                final int duration1 = AllSonActivity.mediaPlayer.getDuration();
                // Max and progress are both in milliseconds, so ProgressUpdater can pass
                // getCurrentPosition straight to setProgress.
                playSeekBar.setMax(duration1);

                try {
                    endTime.setText(""+formatDuration(duration1));
                } catch (Exception e) {}

                // The first refresh runs after 50 ms; ProgressUpdater then keeps reposting itself
                // while the song plays.
                handler.postDelayed(updater, 50);

                // User seeking is wired only once the file has been prepared.
                playSeekBar.setOnSeekBarChangeListener(new SongSeekListener(this, timeText));
            } catch (IOException e) {
                // A file that cannot be read or prepared opens the dialog without playback.
                e.printStackTrace();
            }
        }

        // Attached even with a null file, so the buttons still respond.
        AllSonActivity.mediaPlayer.setOnCompletionListener(new ReplayOnCompletion(this));
        buttonPlay.setOnClickListener(new PlayPauseClickListener2(this, buttonPlay, handler, updater));

        buttonNo.setOnClickListener(new DismissClickListener2(this));

        // The file may be null; UseSongClickListener then only dismisses the dialog.
        buttonYes.setOnClickListener(new UseSongClickListener(this, file));

        alertDialog.setView(dialogLayout);

        AllSonActivity.dialog = alertDialog.create();

        // Releasing the player on dismiss covers the no button, the use button and any other way
        // the dialog closes.
        AllSonActivity.dialog.setOnDismissListener(new PlayerReleaseOnDismiss(this));
        AllSonActivity.dialog.show();

    }

    /**
     * True when target resolves to base itself or to a path under it; appending the separator
     * stops a sibling like "/x/base2" from matching base "/x/base".
     */
    private static boolean isInsideFolder(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Formats milliseconds as two-digit minutes and seconds, without wrapping hours: 125000 ms
     * gives 2 minutes and 125 - 120 = 5 seconds, "02:05", while 3725000 ms gives "62:05".
     */
    public static String formatDuration(long duration1) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration1),
                TimeUnit.MILLISECONDS.toSeconds(duration1) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration1))
        );

    }


}
