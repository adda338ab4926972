/*
 * Animator listener bound to one view, whose layer type it sets to LAYER_TYPE_NONE when the
 * animation ends; it overrides no other callback.
 */
package app.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.movie.videomixereditor.Videomakerofsong.dynamicgrid.DynamicGridView;

public class HardwareLayerResetListener extends AnimatorListenerAdapter {
    public final View view;

    public HardwareLayerResetListener(DynamicGridView gridView, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The layer is dropped once the animation ends.
        this.view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
