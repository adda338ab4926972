/*
 * One-method callback; v is the tapped view and i its list position.
 */
package app.colorpicker.adapter;

import android.view.View;

/**
 * ColorListAdapter hands a tapped base colour swatch and its position to ColorFragment.
 */
public interface ColorSelectionListener {
    void onColorItemClick(View v, int i);
}
