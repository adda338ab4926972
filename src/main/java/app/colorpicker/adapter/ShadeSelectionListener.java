/*
 * One-method callback; v is the tapped view and i its list position.
 */
package app.colorpicker.adapter;

import android.view.View;

/**
 * ShadeListAdapter hands a tapped shade swatch and its position to ColorFragment.
 */
public interface ShadeSelectionListener {
    void onShadeItemClick(View v, int i);
}
