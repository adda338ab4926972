/*
 * Receives the colour chosen through g and applies it as the preview text's shadow, together with
 * the fragment's current radius and offsets.
 */
package app.fragment;

import com.movie.videomixereditor.Activityy.TextStickerActivity;

import e.a.g;

public class ShadowColorListener implements g.a_2 {

    public final ShadowColorClickListener owner;

    public ShadowColorListener(ShadowColorClickListener shadowColorClickListener) {
        this.owner = shadowColorClickListener;
    }

    @Override
    public void a(g colorAmbilWarnaDialog, int color) {
        ShadowFragment fragment = this.owner.fragment;
        // The replaced colour goes to previousColor, which ShadowColorClickListener passes to the
        // next g it builds.
        fragment.previousColor = fragment.shadowColor;
        fragment.shadowColor = color;
        TextStickerActivity.previewText.setShadowLayer(fragment.shadowRadius, fragment.shadowX, fragment.shadowY, fragment.shadowColor);
    }

    @Override
    public void a(g colorAmbilWarnaDialog) {

    }
}
