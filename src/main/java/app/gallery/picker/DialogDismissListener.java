/*
 * Click handler that dismisses the dialog it was built with; the activity argument is accepted but
 * not kept.
 */
package app.gallery.picker;

import android.app.Dialog;
import android.view.View;

import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener( GallereActivity activity, Dialog dialog ) {
        this.dialog = dialog;
    }

    @Override
    public void onClick( final View view ) {
        this.dialog.dismiss();
    }
}
