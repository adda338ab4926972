/*
 * Click handler bound to one gallery activity that ends that activity through finish on every
 * click.
 */
package app.gallery.picker;

import android.view.View;

import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

public class FinishClickListener implements View.OnClickListener {

    public final GallereActivity activity;

    public FinishClickListener( GallereActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        this.activity.finish();
    }
}
