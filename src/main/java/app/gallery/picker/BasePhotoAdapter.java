/*
 * Abstract base holding the state shared by the photo picker's adapters; subclasses supply the
 * RecyclerView binding.
 */
package app.gallery.picker;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Directories, the shown one and the selection shared by the photo grid; selectedPhotos keeps the
 * order in which photos were picked.
 */
public abstract class BasePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PhotoDirectory> photoDirectories = new ArrayList<>();
    public int                  currentDirectoryIndex = 0;
    public List<PhotoItem>      selectedPhotos = new ArrayList<>();

    public int getSelectedCount() {
        return selectedPhotos.size();
    }

    public List<PhotoEntry> getCurrentPhotos() {
        // Throws IndexOutOfBoundsException while photoDirectories is empty or
        // currentDirectoryIndex lies past its end.
        return photoDirectories.get(currentDirectoryIndex).photos;
    }

    // Picking the same photo again adds it again; its count is the badge on the grid cell.
    public void addPhoto(PhotoEntry photo) {
        // The entry is shared with the grid while each pick is a separate PhotoItem. Picking one
        // entry twice gives count 2 and two items.
        photo.count++;
        selectedPhotos.add(new PhotoItem(photo));
    }
}
