/*
 * Click listener that captures the position and item when a cell is bound, then forwards both on
 * every click.
 */
package app.gallery.picker;

import android.view.View;

/**
 * A tap on a photo in the selected strip removes it through the adapter's callback.
 */
public class ThumbRemoveListener implements View.OnClickListener {

    public final SelectedPhotoAdapter adapter;
    public final int                  position;
    public final PhotoItem            photo;

    public ThumbRemoveListener(SelectedPhotoAdapter adapter, int position, PhotoItem photo) {
        this.adapter = adapter;
        this.position = position;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        // adapter.callback is read at click time, not at construction, so it must be set before
        // the first tap or the click throws.
        adapter.callback.removeItem(position, photo);
    }
}
