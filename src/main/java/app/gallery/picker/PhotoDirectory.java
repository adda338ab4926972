/*
 * Mutable folder record compared by bucketId alone, so two instances with one bucket count as
 * equal in lists and hash sets.
 */
package app.gallery.picker;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A MediaStore bucket (folder) with its photos; the loader groups rows by bucketId through equals.
 */
public class PhotoDirectory {

    public String           bucketId;
    public String           name;
    public String           coverPath;
    public List<PhotoEntry> photos = new ArrayList<>();

    public List<String> getPhotoPaths() {
        // Presized to the photo count; the paths keep the order of photos.
        List<String> paths = new ArrayList<>(photos.size());
        for (PhotoEntry photo : photos) {
            paths.add(photo.path);
        }
        return paths;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null ids as equal, so two directories without ids match.
        return o instanceof PhotoDirectory && TextUtils.equals(bucketId, ((PhotoDirectory) o).bucketId);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: a null id hashes to 0, like any other null-id directory.
        return bucketId == null ? 0 : bucketId.hashCode();
    }
}
