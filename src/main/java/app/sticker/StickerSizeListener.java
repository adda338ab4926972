/*
 * Layout listener that copies the text view's current height and width into its viewHeight and
 * viewWidth fields after every global layout pass, so they follow each resize.
 */
package app.sticker;

import android.view.ViewTreeObserver;

import com.movie.videomixereditor.Custometextviewf;

public class StickerSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Custometextviewf view;

    public StickerSizeListener(Custometextviewf textView) {
        this.view = textView;
    }

    @Override
    public void onGlobalLayout() {
        view.viewHeight = view.getHeight();
        view.viewWidth = view.getWidth();

    }
}
