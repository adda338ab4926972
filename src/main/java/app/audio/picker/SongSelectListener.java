/*
 * Confirms the previewed song as the chosen track. It closes the dialog, measures the file's
 * duration with a separate MediaPlayer, records a SongInfo in MyApplication and heads back to the
 * video preview screen with the adapter's paths. A "passcheck" flag in the PROJECT_NAME
 * preferences decides how. When the flag is unset, VideoPreviewActivity is started as a new
 * screen; when it is set, the picker returns RESULT_CHANGED with the paths to its caller. Both
 * branches reset the flag to false and finish the picker.
 */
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
    public void onClick(View view) {
        AllSonActivity.dialog.dismiss();
        SongInfo song = new SongInfo();
        song.path = file.getAbsolutePath();
        // A separate player only measures the file, so the preview player is never touched; the
        // finally block releases it on every path.
        MediaPlayer mediaPlayer = new MediaPlayer();
        File songFile = new File(song.path);
        int duration = 0;
        try {
            if (songFile.getClass() == File.class) {
                mediaPlayer.setDataSource(songFile.getAbsolutePath());
            }
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (Exception e) {
            // Any failure to set or prepare the source records a duration of 0 instead of aborting
            // the selection.
            duration = 0;
        } finally {
            mediaPlayer.release();
        }

        // The duration is in milliseconds, as MediaPlayer.getDuration reports it.
        song.duration = duration;
        MyApplication.instance.addSongInfo(song);
        if (!adapter.activity.getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).getBoolean("passcheck", false)) {
            Intent intent = new Intent(adapter.activity, VideoPreviewActivity.class);
            SharedPreferences.Editor editor = adapter.activity.getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).edit();
            editor.putBoolean("passcheck", false);
            editor.apply();
            intent.putExtra("valuesList", adapter.paths);
            adapter.activity.startActivity(intent);
            adapter.activity.finish();
        } else if (adapter.activity.getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).getBoolean("passcheck", false)) {
            SharedPreferences.Editor editor = adapter.activity.getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).edit();
            editor.putBoolean("passcheck", false);
            editor.apply();
            Intent intent = new Intent(adapter.activity, VideoPreviewActivity.class);
            intent.putExtra("valuesList", adapter.paths);
            adapter.activity.setResult(VideoPreviewActivity.RESULT_CHANGED, intent);
            adapter.activity.finish();
        }
    }
}
