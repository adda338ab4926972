/*
 * Selection-change hook that only holds the gallery activity, which thumbnail clicks then reach
 * through this object's field.
 */
package app.gallery.picker;

import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

public class ChangeListener implements SelectionChangeListener {

    public final GallereActivity activity;

    public ChangeListener( GallereActivity activity ) {
        this.activity = activity;
    }
}
