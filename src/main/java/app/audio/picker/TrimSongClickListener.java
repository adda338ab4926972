/*
 * Hands the previewed song to the audio cutter screen. It closes the dialog, starts SongCutctivity
 * with the song's absolute path, the adapter's paths and was_get_content_intent set to false, and
 * then finishes the picker.
 */
package app.audio.picker;

import android.content.Intent;
import android.view.View;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;
import com.movie.videomixereditor.Musicforcutterme.SongCutctivity;

import java.io.File;

public class TrimSongClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final File file;

    public TrimSongClickListener(SongListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        AllSonActivity.dialog.dismiss();
        Intent intent = new Intent(adapter.activity, SongCutctivity.class);
        intent.putExtra("stringPath", file.getAbsolutePath());
        intent.putExtra("valuesList", adapter.paths);
        intent.putExtra("was_get_content_intent", false);
        // The cutter answers whoever started the picker for a result (the editor, result 123).
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        adapter.activity.startActivity(intent);
        // Finishing right after the start leaves the cutter in place of the picker in the back
        // stack.
        adapter.activity.finish();
    }
}
