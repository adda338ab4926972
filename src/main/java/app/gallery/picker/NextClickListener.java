/*
 * Handles the next button. It copies the grid's selected paths onto the activity, then either
 * shows a toast when fewer than three images are selected or opens ImrangeActivity with the paths.
 */
package app.gallery.picker;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.movie.videomixereditor.Activityy.ImrangeActivity;
import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

public class NextClickListener implements View.OnClickListener {

    public final GallereActivity activity;

    public NextClickListener( GallereActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        // The paths are stored before the count check, so the activity's list is refreshed even
        // when navigation is refused.
        this.activity.selectedPaths = this.activity.photoFragment.getPhotoGridAdapter().getSelectedPaths();
        // The check uses the activity's selectedCount, not the size of the path list: with 2
        // selected the toast appears, and with 3 the next screen opens.
        if (this.activity.selectedCount < 3) {
            Toast.makeText(this.activity.getApplicationContext(),
                    "Please Select 3 Images...", Toast.LENGTH_SHORT)
                    .show();

        } else {
            Intent intent = new Intent(
                    this.activity.getApplicationContext(),
                    ImrangeActivity.class);
            // The paths travel under the extra key values, in the order of the grid's selected
            // list.
            intent.putExtra("values", this.activity.selectedPaths);
            this.activity.startActivity(intent);

        }

    }
}
