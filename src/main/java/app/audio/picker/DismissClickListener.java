/*
 * Dismisses the preview dialog stored in AllSonActivity.dialog on click; the adapter passed in is
 * not kept.
 */
package app.audio.picker;

import android.view.View;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;

public class DismissClickListener implements View.OnClickListener {
    public DismissClickListener(SongListAdapter songListAdapter) {
    }

    @Override
    public void onClick(View view) {
        AllSonActivity.dialog.dismiss();
    }
}
