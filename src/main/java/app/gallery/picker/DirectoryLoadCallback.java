/*
 * Receives loaded directories for the gallery activity. It refills the activity's own list in
 * place, passes that list to setDirectories, and only then signals onDirectoriesLoaded, so that
 * last step sees the new contents.
 */
package app.gallery.picker;

import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

import java.util.List;

public class DirectoryLoadCallback implements DirectoryLoadListener {

    public final GallereActivity activity;

    public DirectoryLoadCallback( GallereActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onLoad( List<PhotoDirectory> directories) {
        this.activity.directories.clear();
        this.activity.directories.addAll(directories);
        this.activity.setDirectories(this.activity.directories);
        this.activity.onDirectoriesLoaded();
    }
}
