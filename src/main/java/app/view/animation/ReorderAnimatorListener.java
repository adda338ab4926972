/*
 * Animator listener that marks a DynamicGridView as animating while an animation runs and
 * refreshes the grid's enabled state at the start and at the end. Once the animation ends, it also
 * resets the given item view through the grid.
 */
package app.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.movie.videomixereditor.Videomakerofsong.dynamicgrid.DynamicGridView;

public class ReorderAnimatorListener extends AnimatorListenerAdapter {
    public final DynamicGridView gridView;
    public final View view;

    public ReorderAnimatorListener(DynamicGridView gridView, View view) {
        this.gridView = gridView;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.gridView.animating = true;
        this.gridView.refreshEnabledState();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.gridView.animating = false;
        this.gridView.refreshEnabledState();
        this.gridView.resetView(this.view);
    }
}
