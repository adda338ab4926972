/*
 * Handles the dialog's use-this-song button. It dismisses the shared AllSonActivity.dialog, copies
 * the song at position into the cache and registers it through the adapter. The passcheck flag in
 * the PROJECT_NAME preferences then decides how the activity leaves. When the flag is false, a new
 * VideoPreviewActivity is started with valuesList. When it is true, the flag is reset and the same
 * extra goes back to the caller as a RESULT_CHANGED result. Both paths finish the activity.
 */
package app.audio.picker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.movie.videomixereditor.Activityy.VideoPreviewActivity;
import com.movie.videomixereditor.Addallsonglist.AllSonActivity;

public class SongChooseListener implements android.view.View.OnClickListener {

    public final SongPickAdapter adapter;
    public final int position;

    public SongChooseListener(SongPickAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first fires DialogDismissListener, so the preview player is stopped and
        // released before the song is copied.
        AllSonActivity.dialog.dismiss();

        adapter.saveAssetAsSong(position);
        if (!adapter.activity.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getBoolean("passcheck", false)) {
            final Intent intent = new Intent(adapter.activity, VideoPreviewActivity.class);
            SharedPreferences.Editor editor = adapter.activity.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit();
            editor.putBoolean("passcheck", false);
            editor.apply();
            intent.putExtra("valuesList", adapter.valuesList);
            adapter.activity.startActivity(intent);
            adapter.activity.finish();
        } else if (adapter.activity.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getBoolean("passcheck", false)) {

            SharedPreferences.Editor editor = adapter.activity.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit();
            editor.putBoolean("passcheck", false);
            editor.apply();
            final Intent intent = new Intent(adapter.activity, VideoPreviewActivity.class);
            intent.putExtra("valuesList", adapter.valuesList);
            // The intent only carries the result back; no activity is started on this path.
            adapter.activity.setResult(VideoPreviewActivity.RESULT_CHANGED, intent);
            adapter.activity.finish();
        }
    }
}
