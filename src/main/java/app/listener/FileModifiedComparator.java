/*
 * Sorts File objects by last-modified time so that newer files come first. Both arguments are cast
 * to File, so any other type throws ClassCastException.
 */
package app.listener;

import com.movie.videomixereditor.Activityy.MyCreatiivity;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator {
    public FileModifiedComparator(MyCreatiivity activity) {
    }

    // Newest files first
    @Override
    public int compare(Object first, Object second) {
        if (((File) first).lastModified() > ((File) second).lastModified()) {
            return -1;
        }
        // Example: if the first file's time is 100 and the second's is 200, the first is older and
        // gets 1, so it sorts after the second. Equal times give 0.
        return ((File) first).lastModified() < ((File) second).lastModified() ? 1 : 0;
    }
}
