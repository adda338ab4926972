/*
 * Adds no behaviour; a click goes through ThumbRemoveListener.onClick with the fields given here.
 */
package app.gallery.picker;

/**
 * A tap on the rest of a selected photo's cell removes it, as a tap on the photo does.
 */
public class ThumbSelectListener extends ThumbRemoveListener {

    public ThumbSelectListener(SelectedPhotoAdapter adapter, int position, PhotoItem photo) {
        super(adapter, position, photo);
    }
}
