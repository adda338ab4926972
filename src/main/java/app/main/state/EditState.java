/*
 * Static fields shared by the whole process. The strings start empty, and position starts at 0
 * until a screen sets it.
 */
package app.main.state;

/**
 * An edit of one chosen photo left by another screen for ImrangeActivity to apply.
 */
public final class EditState {
    public static String editedName = "";
    public static String editedPath = "";
    public static int position;

    private EditState() {
    }
}
