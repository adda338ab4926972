/*
 * Handles a tap on an online song row: an already downloaded file in the song's folder on external
 * storage goes straight to the play dialog, otherwise the download parameters are set on the
 * adapter and a download task starts.
 */
package app.audio.picker;

import android.os.Environment;
import android.view.View;

import java.io.File;

public class SongClickListener implements View.OnClickListener {
    public final SongItem song;
    public final SongListAdapter2 adapter;

    public SongClickListener(SongListAdapter2 adapter, SongItem song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View view) {

        File rootFolder = Environment.getExternalStorageDirectory();
        File contentFolder = new File(rootFolder, "/Best Movie Maker/" + song.title + "/");

        // The local file name is the path up to its first dot, so "a.mp3" maps to "a", matching
        // the name SongDownloadTask writes.
        String[] split = song.path.split("\\.");
        File audioFile = new File(contentFolder, split[0]);

        if (audioFile.exists()) {
            adapter.showPlayDialog(audioFile);
        } else {
            // SongDownloadTask reads these adapter fields, so they must be set before execute;
            // spaces are escaped as %20.
            adapter.url = "http://downloads.example/music/image/" + song.path.replace(" ", "%20");
            adapter.title = song.path;
            adapter.folderName = song.title;


            adapter.new SongDownloadTask().execute();
        }

    }
}
