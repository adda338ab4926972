/*
 * Click handler that switches the photo grid to the directory whose index is stored as the clicked
 * view's tag, then refreshes the whole grid.
 */
package app.gallery.picker;

import android.view.View;

import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

public class TagClickListener implements View.OnClickListener {

    public final GallereActivity activity;

    public TagClickListener( GallereActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( final View v ) {
        // The tag must be an Integer: a missing tag fails on unboxing, and any other type fails
        // the cast.
        this.activity.photoFragment.getPhotoGridAdapter().currentDirectoryIndex = (Integer) v.getTag();
        this.activity.photoFragment.getPhotoGridAdapter().notifyDataSetChanged();
    }
}
