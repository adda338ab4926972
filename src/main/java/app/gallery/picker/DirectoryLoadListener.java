/*
 * Callback that takes the complete folder list in one call.
 */
package app.gallery.picker;

import java.util.List;

/**
 * Receives PhotoDirectoryLoader's folders on the main thread, "ALL" first.
 */
public interface DirectoryLoadListener {
    void onLoad(List<PhotoDirectory> directories);
}
