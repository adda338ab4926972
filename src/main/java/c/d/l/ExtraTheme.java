package c.d.l;

/**
 * A look applied over every frame of the slideshow.
 */
public enum ExtraTheme {
    SEPIA, GRAY;

    public int getThemeDrawable() {
        return 0;
    }
}
