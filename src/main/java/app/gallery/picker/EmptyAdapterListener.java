/*
 * Placeholder selection callback whose constructor ignores the fragment and which adds no
 * behaviour of its own.
 */
package app.gallery.picker;

import com.movie.videomixereditor.Selectgalleryformgame.PhotoPragment;

public class EmptyAdapterListener implements PhotoSelectCallback {

    public EmptyAdapterListener( PhotoPragment fragment ) {
        // do nothing
    }
}
