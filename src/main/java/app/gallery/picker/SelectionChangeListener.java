package app.gallery.picker;

/**
 * The grid adapter's listener type; ThumbClickListener casts it to ChangeListener.
 */
public interface SelectionChangeListener {
}
