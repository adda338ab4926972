/*
 * Handles a tap on a font row's preview text: it checks that row's box, makes the row the
 * adapter's selectedPosition, applies the font to the preview text and rebinds the list so only
 * this row shows as checked.
 */
package app.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.movie.videomixereditor.Activityy.TextStickerActivity;

public class FontCheckClickListener implements View.OnClickListener {

    public final FontFragment.FontAdapter adapter;
    public final CheckBox checkBox;
    public final int position;

    public FontCheckClickListener(FontFragment.FontAdapter fontAdapter, CheckBox checkBox, int position) {
        this.adapter = fontAdapter;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // These two calls leave the box checked whatever its earlier state was.
        checkBox.setChecked(false);
        checkBox.setChecked(true);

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
