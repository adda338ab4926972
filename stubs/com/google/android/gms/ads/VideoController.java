// Stand-in for the AdMob SDK class of the same name: no ad network runs here (see README).
package com.google.android.gms.ads;

/**
 * The video part of a native ad; no stand-in ad has video.
 */
public final class VideoController {
    public VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public float getAspectRatio() {
        return 0f;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
