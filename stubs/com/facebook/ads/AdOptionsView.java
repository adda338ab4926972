// Stand-in for the Facebook Audience Network class of the same name: no ad network runs here (see README).
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The "ad choices" row shown beside a native ad: an empty layout here.
 */
public class AdOptionsView extends LinearLayout {
    /**
     * Both ad arguments are ignored here; the real view builds its AdChoices icon from them.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
