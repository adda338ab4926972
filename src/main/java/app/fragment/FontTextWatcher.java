/*
 * Keeps the font rows in step with the input field: each edit sets the text of the most recently
 * built row and rebinds the list, so every row is rebuilt.
 */
package app.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.movie.videomixereditor.Activityy.TextStickerActivity;

public class FontTextWatcher implements TextWatcher {

    public final FontFragment.FontAdapter adapter;

    public FontTextWatcher(FontFragment.FontAdapter fontAdapter) {
        this.adapter = fontAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // fontPreview points at this list's most recently built row. The rebind below redraws
        // every row.
        adapter.fragment.fontPreview.setText(TextStickerActivity.inputText.getText().toString());
        adapter.fragment.fontAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Needs at least one row to have been built, since fontPreview is set only in getView.
        adapter.fragment.fontPreview.setText(TextStickerActivity.inputText.getText().toString());
    }
}
