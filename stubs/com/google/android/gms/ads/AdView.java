// Stand-in for the AdMob SDK class of the same name: no ad network runs here (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The banner slot: an empty layout usable from XML. loadAd never fills it.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No caller sets a listener on a banner, so a failed load has no one to tell.
    public void loadAd(AdRequest request) {
    }
}
