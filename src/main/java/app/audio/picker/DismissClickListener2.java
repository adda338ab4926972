/*
 * Closes the shared dialog held in AllSonActivity.dialog on click; the SongListAdapter2 passed to
 * the constructor is not stored.
 */
package app.audio.picker;

import android.view.View;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;

public class DismissClickListener2 implements View.OnClickListener {

    public DismissClickListener2(SongListAdapter2 adapter) {
    }

    @Override
    public void onClick(View view) {

        AllSonActivity.dialog.dismiss();
    }
}
