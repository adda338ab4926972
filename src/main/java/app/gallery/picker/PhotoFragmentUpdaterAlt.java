/*
 * On load, the fragment's existing directory list is cleared and refilled rather than replaced,
 * and then both the photo adapter and the directory adapter are told to redraw.
 */
package app.gallery.picker;

import com.movie.videomixereditor.Selectgalleryformgame.PhotoPragment;

import java.util.List;

public class PhotoFragmentUpdaterAlt implements DirectoryLoadListener {

    public final PhotoPragment fragment;

    public PhotoFragmentUpdaterAlt( PhotoPragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onLoad( List<PhotoDirectory> directories ) {
        this.fragment.directories.clear();
        this.fragment.directories.addAll(directories);
        this.fragment.photoAdapter.notifyDataSetChanged();
        this.fragment.directoryAdapter.notifyDataSetChanged();
    }
}
