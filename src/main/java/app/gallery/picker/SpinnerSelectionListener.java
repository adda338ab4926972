/*
 * Spinner listener for the gallery activity that only shows a long toast with the chosen position;
 * clearing the selection does nothing.
 */
package app.gallery.picker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final GallereActivity activity;

    public SpinnerSelectionListener( GallereActivity activity ) {
        this.activity = activity;
    }


    // Performing action onItemSelected and onNothing selected
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // Positions are zero-based, so picking the third entry shows "selected item position 2".
        Toast.makeText(
                this.activity,
                " selected item position " + position,
                Toast.LENGTH_LONG).show();


    }


    public void onNothingSelected(AdapterView<?> parent) {


    }
}
