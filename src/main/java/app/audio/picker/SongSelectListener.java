package app.audio.picker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import com.movie.videomixereditor.Activityy.VideoPreviewActivity;
import com.movie.videomixereditor.Addallsonglist.AllSonActivity;
import com.movie.videomixereditor.MyApplication;

import app.audio.media.model.SongInfo;

import java.io.File;

import static android.content.Context.MODE_PRIVATE;

public class SongSelectListener implements View.OnClickListener {
    public final File file;
    public final SongListAdapter adapter;

    public SongSelectListener(SongListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View paramView) {
        // Dismissing first stops the preview through ReleasePlayerOnDismissListener.
        AllSonActivity.dialog.dismiss();
        SongInfo localSongInfo = new SongInfo();
        localSongInfo.path = file.getAbsolutePath();
        // A separate player is used only to read the duration, and it is always released in the
        // finally block.
        MediaPlayer mediaPlayer = new MediaPlayer();
        File localFile = new File(localSongInfo.path);
        int duration = 0;
        try {
            if (localFile.getClass() == File.class) {
                mediaPlayer.setDataSource(localFile.getAbsolutePath());
            }
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
            String durationMessage = "===Duration===" + duration;
        } catch (Exception io) {
            // Any failure records a duration of 0 instead of cancelling the selection.
            duration = 0;
        } finally {
            mediaPlayer.release();
        }

        // The duration is in milliseconds, as returned by MediaPlayer.getDuration().
        localSongInfo.duration = duration;
        MyApplication.instance.addSongInfo(localSongInfo);
        // When passcheck is false, a new preview screen is opened. When it is true, the result
        // goes back to the caller instead. Both paths leave passcheck false.
        if (!adapter.activity.getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).getBoolean("passcheck", false)) {
            Intent localIntent = new Intent(adapter.activity, VideoPreviewActivity.class);
            SharedPreferences.Editor editor = adapter.activity.getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).edit();
            editor.putBoolean("passcheck", false);
            editor.apply();
            localIntent.putExtra("valuesList", adapter.paths);
            adapter.activity.startActivity(localIntent);
            adapter.activity.finish();
        } else if (adapter.activity.getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).getBoolean("passcheck", false)) {
            SharedPreferences.Editor editor = adapter.activity.getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).edit();
            editor.putBoolean("passcheck", false);
            editor.apply();
            Intent localIntent = new Intent(adapter.activity, VideoPreviewActivity.class);
            localIntent.putExtra("valuesList", adapter.paths);
            // Result code 123 is what the calling activity has to match.
            adapter.activity.setResult(123, localIntent);
            adapter.activity.finish();
        }
    }
}
