/*
 * Removes the selected photo at a strip position. It lowers the photo entry's count without going
 * below zero, drops the photo from the grid's selected list, refreshes the grid and the strip,
 * lowers the activity's selected count and signals the change.
 */
package app.gallery.picker;

import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

public class SelectionRemover implements SelectionCallback {

    public final GallereActivity activity;

    public SelectionRemover( GallereActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void removeItem(int position, PhotoItem photo) {
        // The entry is taken from the grid's selected list at this position, so the position must
        // index that list as well as the strip.
        PhotoEntry entry = activity.photoGridAdapter.selectedPhotos.get(position).entry;
        if (entry.count > 0) {
            entry.count--;
        }
        activity.photoGridAdapter.selectedPhotos.remove(position);
        activity.photoGridAdapter.notifyDataSetChanged();
        GallereActivity.selectedStripAdapter.notifyDataSetChanged();
        --activity.selectedCount;
        activity.onSelectionChanged();

    }
}
