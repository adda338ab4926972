/*
 * The path is copied at construction, so a later change to entry.path does not reach getPath.
 */
package app.gallery.picker;

/**
 * One place in the selection; the same entry may be chosen more than once, each a new item.
 */
public class PhotoItem {

    public String     path;
    public PhotoEntry entry;

    public PhotoItem(PhotoEntry entry) {
        this.entry = entry;
        this.path = entry.path;
    }

    public String getPath() {
        return path;
    }
}
