package app.fragment;

import com.movie.videomixereditor.Activityy.TextStickerActivity;

import e.a.g;

/**
 * Receives the stroke colour picked in the dialog and applies it, with fragment2's stroke radius,
 * to the preview text.
 */
public class StrokeColorListener implements g.a_2 {

    public final StrokeFragment owner;

    public StrokeColorListener(StrokeFragment strokeFragment) {
        this.owner = strokeFragment;
    }

    @Override
    public void a(g colorAmbilWarnaDialog, int i) {
        StrokeFragment2 fragment2 = this.owner.fragment2;
        // The old stroke colour is kept in previousColor before the new one is stored.
        fragment2.previousColor = fragment2.strokeColor;
        fragment2.strokeColor = i;
        TextStickerActivity.previewText.setStrokeColor(fragment2.strokeColor);
        TextStickerActivity.previewText.setStrokeRadius(this.owner.fragment2.strokeRadius);
    }

    @Override
    public void a(g colorAmbilWarnaDialog) {

    }
}
