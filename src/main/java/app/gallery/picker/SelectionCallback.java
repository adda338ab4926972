/*
 * position is the strip index captured when the tapped cell was bound.
 */
package app.gallery.picker;

/**
 * Takes a photo out of the selection when its place in the selected strip is tapped.
 */
public interface SelectionCallback {
    void removeItem(int position, PhotoItem photo);
}
