/*
 * Handles taps in the directory list by pointing the photo grid at the tapped directory and
 * redrawing it, so list positions must match indexes in the grid's directory list.
 */
package app.gallery.picker;

import android.view.View;
import android.widget.AdapterView;

import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

public class DirectoryClickListener implements AdapterView.OnItemClickListener {

    public final GallereActivity activity;

    public DirectoryClickListener( GallereActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A full data-set refresh is needed because the item count changes along with the
        // directory.
        this.activity.photoFragment.getPhotoGridAdapter().currentDirectoryIndex = position;
        this.activity.photoFragment.getPhotoGridAdapter().notifyDataSetChanged();
    }
}
