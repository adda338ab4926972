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
public class StrokeFragment implements View.OnClickListener {

    public final StrokeFragment2 fragment2;

    public StrokeFragment(StrokeFragment2 strokeFragment2) {
        this.fragment2 = strokeFragment2;
    }

    @Override
    public void onClick(View view) {
        fragment2.pickerButton.startAnimation(AnimationUtils.loadAnimation(fragment2.getActivity(), R.anim.bounce));
        fragment2.colorDialog = new g(fragment2.getActivity(), fragment2.previousColor, new StrokeColorListener(this));
        fragment2.colorDialog.a.show();
        // Same white dialog background as the shadow dialog.
        fragment2.colorDialog.a.getWindow().getDecorView().getBackground().setColorFilter(new LightingColorFilter(0xFF000000, 0xFFFFFFFF));
    }
}
