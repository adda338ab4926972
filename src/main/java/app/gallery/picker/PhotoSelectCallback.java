package app.gallery.picker;

/**
 * The type PhotoGridAdapter.setItemListener takes.
 */
public interface PhotoSelectCallback {
}
