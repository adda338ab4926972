/*
 * Row click handler that stores a file and its list position and passes both to the owning
 * SongListAdapter's showPlayerDialog when tapped.
 */
package app.audio.picker;

import android.view.View;

import java.io.File;

public class SongItemClickListener implements View.OnClickListener {

    public final SongListAdapter owner;
    public final File file;
    public final int position;

    public SongItemClickListener(SongListAdapter songListAdapter, File file, int position) {
        this.owner = songListAdapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.showPlayerDialog(file, position);
    }
}
