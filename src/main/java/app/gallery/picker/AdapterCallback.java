package app.gallery.picker;

/**
 * The type SelectedPhotoAdapter.setItemListener takes.
 */
public interface AdapterCallback {
}
