package c.d.m;

/**
 * A transition between consecutive photos of the slideshow.
 */
public enum TransitionType {
    FADE, SLIDE, ZOOM;

    public int getThemeDrawable() {
        return 0;
    }
}
