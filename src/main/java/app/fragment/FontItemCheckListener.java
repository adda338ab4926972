/*
 * Handles taps on a font row's check box and keeps the adapter's selectedPosition in line with the
 * box.
 */
package app.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.movie.videomixereditor.Activityy.TextStickerActivity;

public class FontItemCheckListener implements View.OnClickListener {

    public final FontFragment.FontAdapter adapter;
    public final CheckBox checkBox;
    public final int position;

    public FontItemCheckListener(FontFragment.FontAdapter fontAdapter, CheckBox checkBox, int position) {
        this.adapter = fontAdapter;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The check box has already toggled itself when this runs, so isChecked gives the new
        // state. Example: tapping row 5's checked box unchecks it, selectedPosition becomes 0, and
        // the rebind checks row 0 while the preview keeps font 5.
        if (checkBox.isChecked()) {
            adapter.selectedPosition = position;
            adapter.fragment.applyFont(position);
            TextStickerActivity.previewText.invalidate();
        } else {
            adapter.selectedPosition = 0;
        }

        adapter.notifyDataSetChanged();
    }
}
