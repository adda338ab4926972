/*
 * Page transformer that ties each page's opacity to its distance from the centre.
 */
package app.sticker.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades a page as it slides away, so a change of tab reads as a change of set. Serves both the
 * text sticker tabs and the emoji sticker tabs.
 */
public class TabPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // At position 0 (centred) alpha is 1, at 0.5 it is 0.5, and from ±1 onward it is clamped
        // to 0, fully transparent.
        page.setAlpha(1f - Math.min(1f, Math.abs(position)));
    }
}
