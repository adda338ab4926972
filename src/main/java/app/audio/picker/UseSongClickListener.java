/*
 * Handles the dialog's use button: it closes the dialog and, when a song file exists, records its
 * path and duration as a SongInfo in MyApplication.songInfos and leaves the picker for
 * VideoPreviewActivity. A temporary MediaPlayer is prepared only to read the duration and is
 * released on each path. The "passcheck" flag in the PROJECT_NAME preferences decides whether a
 * new preview activity starts or the result goes back to the activity that opened the picker;
 * either way the flag is reset to false and the picker activity finishes.
 */
package app.audio.picker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import com.movie.videomixereditor.Activityy.VideoPreviewActivity;
import com.movie.videomixereditor.Addallsonglist.AllSonActivity;
import com.movie.videomixereditor.MyApplication;

import app.audio.media.model.SongInfo;

import java.io.File;

public class UseSongClickListener implements View.OnClickListener {
    public final SongListAdapter2 owner;
    public final File file;

    public UseSongClickListener(SongListAdapter2 adapter, File file) {
        this.owner = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View view) {

        // Dismissing also triggers the dialog's dismiss listener, which releases the preview
        // player.
        AllSonActivity.dialog.dismiss();

        SongInfo info = new SongInfo();
        // With a null file, as after a failed download, the click only closes the dialog.
        if (file != null) {
            info.path = file.getAbsolutePath();

            final File mFile = new File(info.path);
            MediaPlayer mMediaplayer = new MediaPlayer();

            // Stays 0 when the file cannot be set or prepared.
            long duration = 0;
            try {
                if (mFile.getClass() == File.class)
                    mMediaplayer.setDataSource(mFile.getAbsolutePath());
                mMediaplayer.prepare();
                duration = mMediaplayer.getDuration();

                mMediaplayer.release();

            }
            catch (Exception e) {
                mMediaplayer.release();
                duration = 0;
            } catch (Throwable e) {
                mMediaplayer.release();
                throw e;
            }
            info.duration = duration;

            MyApplication.songInfos.add(info);

            // passcheck false: start a new VideoPreviewActivity with the image paths and finish
            // the picker.
            if (!owner.context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getBoolean("passcheck", false)) {
                Intent intent = new Intent(owner.context, VideoPreviewActivity.class);

                SharedPreferences.Editor editor = owner.context.getSharedPreferences("PROJECT_NAME",
                        Context.MODE_PRIVATE).edit();
                editor.putBoolean("passcheck", false);
                editor.apply();
                intent.putExtra("valuesList", owner.imagePaths);
                owner.context.startActivity(intent);
                owner.context.finish();
            }else {
                // passcheck true: hand the image paths back to the calling activity with
                // RESULT_CHANGED instead of starting a new one.
                if (owner.context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getBoolean("passcheck", false)) {

                    SharedPreferences.Editor editor = owner.context.getSharedPreferences("PROJECT_NAME",
                            Context.MODE_PRIVATE).edit();
                    editor.putBoolean("passcheck", false);
                    editor.apply();
                    Intent intent = new Intent(owner.context, VideoPreviewActivity.class);

                    intent.putExtra("valuesList", owner.imagePaths);

                    owner.context.setResult(VideoPreviewActivity.RESULT_CHANGED, intent);
                    owner.context.finish();
                }
            }
        }
    }
}
