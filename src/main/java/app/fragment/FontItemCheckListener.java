package app.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.movie.videomixereditor.Activityy.TextStickerActivity;

/**
 * Tap on the check box itself. The box has already toggled, so a checked box selects this row and
 * an unchecked one falls back to position 0.
 */
public class FontItemCheckListener implements View.OnClickListener {

    public final FontFragment.FontAdapter adapter;
    public final CheckBox checkBox;
    public final int position;

    public FontItemCheckListener(FontFragment.FontAdapter fontAdapter, CheckBox checkBox, int i) {
        this.adapter = fontAdapter;
        this.checkBox = checkBox;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        int selected_position;

        if (checkBox.isChecked()) {
            selected_position = this.position;
            adapter.selectedPosition = selected_position;
            adapter.fragment.applyFont(selected_position);
            TextStickerActivity.previewText.invalidate();
        } else {
            adapter.selectedPosition = 0;
        }

        // Rebind so only the row at selectedPosition shows a check.
        adapter.notifyDataSetChanged();
    }
}
