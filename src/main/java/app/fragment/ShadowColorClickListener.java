/*
 * Handles a tap on the shadow picker button: it plays a bounce animation, builds a g seeded with
 * the fragment's previousColor and a ShadowColorListener, and calls show() on its a field.
 */
package app.fragment;

import android.graphics.LightingColorFilter;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.movie.videomixereditor.R;

import e.a.g;

public class ShadowColorClickListener implements View.OnClickListener {

    public final ShadowFragment fragment;

    public ShadowColorClickListener(ShadowFragment shadowFragment) {
        this.fragment = shadowFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pickerButton.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.bounce));
        fragment.colorDialog = new g(fragment.getActivity(), fragment.previousColor, new ShadowColorListener(this));
        fragment.colorDialog.a.show();
        // LightingColorFilter multiplies each colour channel by 0 and adds 255, so the decor
        // background is drawn white with its alpha unchanged.
        fragment.colorDialog.a.getWindow().getDecorView().getBackground().setColorFilter(new LightingColorFilter(0xFF000000, 0xFFFFFFFF));
    }
}
