/*
 * Applies the tapped row's font to the preview text and redraws it, without changing which row is
 * checked.
 */
package app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.movie.videomixereditor.Activityy.TextStickerActivity;

public class FontItemClickListener implements AdapterView.OnItemClickListener {

    public final FontFragment fragment;

    public FontItemClickListener(FontFragment fontFragment) {
        this.fragment = fontFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.applyFont(position);
        TextStickerActivity.previewText.invalidate();
    }
}
