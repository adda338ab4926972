/*
 * Adds no behaviour: a click runs ThumbRemoveListener.onClick with the same three fields.
 */
package app.gallery.picker;

/**
 * The delete mark on a selected photo removes it, as a tap on the photo does.
 */
public class ThumbCheckListener extends ThumbRemoveListener {

    public ThumbCheckListener(SelectedPhotoAdapter adapter, int position, PhotoItem photo) {
        super(adapter, position, photo);
    }
}
