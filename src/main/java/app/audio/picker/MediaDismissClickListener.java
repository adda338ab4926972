/*
 * Click handler that dismisses the dialog stored in AllSonActivity.dialog; the SongPickAdapter
 * given to the constructor is not kept or used.
 */
package app.audio.picker;

import android.view.View;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;

public class MediaDismissClickListener  implements View.OnClickListener {

    public MediaDismissClickListener(SongPickAdapter adapter) {
    }

    @Override
    public void onClick(View view) {
        AllSonActivity.dialog.dismiss();
    }
}
