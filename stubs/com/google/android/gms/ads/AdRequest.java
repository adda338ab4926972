// Stand-in for the AdMob SDK class of the same name: no ad network runs here (see README).
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing, since no request leaves the device.
 */
public final class AdRequest {
    /** AdMob's "no fill" error code, the one failure every stand-in load reports. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
