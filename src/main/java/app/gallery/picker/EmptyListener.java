/*
 * Placeholder adapter callback that ignores the given activity and adds no behaviour.
 */
package app.gallery.picker;

import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

public class EmptyListener implements AdapterCallback {

    public EmptyListener( GallereActivity activity ) {
        // do nothing
    }
}
