/*
 * Mutable record; count starts at 0 and BasePhotoAdapter.addPhoto raises it once per pick.
 */
package app.gallery.picker;

/**
 * One image row from MediaStore; count is how many times it sits in the selection (the badge).
 */
public class PhotoEntry {

    public int    id;
    public String path;
    public int    count;

    public PhotoEntry(int id, String path) {
        this.id = id;
        this.path = path;
    }
}
