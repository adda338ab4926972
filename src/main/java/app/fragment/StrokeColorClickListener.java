/*
 * Click handler for the stroke tab's picker button. It builds the dialog, stores it in
 * StrokeFragment.colorDialog and shows it, handing it a StrokeColorListener that wraps this
 * listener.
 */
package app.fragment;

import android.graphics.LightingColorFilter;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.movie.videomixereditor.R;

import e.a.g;

/**
 * The stroke tab's colour button (twin of ShadowColorClickListener): bounces the button, then
 * opens the colour dialog for the outline, starting from previousColor.
 */
public class StrokeColorClickListener implements View.OnClickListener {

    public final StrokeFragment fragment;

    public StrokeColorClickListener(StrokeFragment strokeFragment) {
        this.fragment = strokeFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pickerButton.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.bounce));
        // Each click builds a new dialog and overwrites the fragment's reference. On the first
        // click previousColor is 0, because only strokeColor has an initial value.
        fragment.colorDialog = new g(fragment.getActivity(), fragment.previousColor, new StrokeColorListener(this));
        // After showing, the window background is tinted. LightingColorFilter multiplies each RGB
        // channel by 0 (0xFF000000) and adds 255 (0xFFFFFFFF), so every colour becomes white.
        fragment.colorDialog.a.show();
        // Same white dialog background as the shadow dialog.
        fragment.colorDialog.a.getWindow().getDecorView().getBackground().setColorFilter(new LightingColorFilter(0xFF000000, 0xFFFFFFFF));
    }
}
