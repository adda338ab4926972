package app.fragment;

import com.movie.videomixereditor.Activityy.TextStickerActivity;

import e.a.g;

/**
 * Receives the stroke colour picked in the dialog and applies it, with the fragment's stroke radius,
 * to the preview text.
 */
public class StrokeColorListener implements g.a_2 {

    public final StrokeColorClickListener owner;

    public StrokeColorListener(StrokeColorClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void a(g colorAmbilWarnaDialog, int color) {
        StrokeFragment fragment = this.owner.fragment;
        // The old stroke colour is kept in previousColor before the new one is stored.
        fragment.previousColor = fragment.strokeColor;
        fragment.strokeColor = color;
        TextStickerActivity.previewText.setStrokeColor(fragment.strokeColor);
        TextStickerActivity.previewText.setStrokeRadius(fragment.strokeRadius);
    }

    @Override
    public void a(g colorAmbilWarnaDialog) {

    }
}
