// Stand-in for the AdMob SDK class of the same name: no ad network runs here (see README).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Base of AdMob's native ads; only its Image type is used.
 */
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
