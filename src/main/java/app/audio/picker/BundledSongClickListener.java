/*
 * Click handler bound to one row of the song picker. It asks SongPickAdapter to stage that row's
 * asset for preview and, on success, opens the adapter's play dialog for the staged copy.
 */
package app.audio.picker;

import android.net.Uri;
import android.view.View;

import app.audio.media.storage.CacheDirs;

import java.io.File;

public class BundledSongClickListener implements View.OnClickListener {
    public final SongPickAdapter adapter;
    public final int index;
    /**
     * Only parts[0] is read, so the array needs at least one element or the click throws.
     */
    public final String[] parts;

    public BundledSongClickListener(SongPickAdapter adapter, int index,
                              String[] parts) {
        this.adapter = adapter;
        this.index = index;
        this.parts = parts;
    }

    @Override
    public void onClick(View view) {

        // The dialog opens only when prepareAssetPreview returns true. It then plays temp.mp4 from
        // the temp folder, titled with parts[0].
        if (adapter.prepareAssetPreview(index))
            adapter.showPlayDialog(Uri.parse(new File(CacheDirs.tempDir, "temp.mp4").toString()),
                    parts[0], index);
    }
}
