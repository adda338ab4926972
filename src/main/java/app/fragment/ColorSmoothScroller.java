/*
 * LinearSmoothScroller subclass whose one change is the horizontal snap preference.
 */
package app.fragment;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

/**
 * Scrolls the shade list back to its start when a new colour group is loaded, lining the target
 * row up with the list's left edge.
 */
public class ColorSmoothScroller extends LinearSmoothScroller {
    public ColorSmoothScroller(ColorFragment colorFragment, Context context) {
        super(context);
    }

    /**
     * By default the preference depends on scroll direction; fixing SNAP_TO_START aligns the left
     * edges whichever side the target lies on.
     */
    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
