/*
 * Fragment for one tab of the song picker, whose list depends on its position. Tab 0 lists the
 * files bundled in the assets "ringtones" folder through SongPickAdapter, tab 1 queries MediaStore
 * for device music ending in .mp3 or .mp4 through SongListAdapter, and any later tab shows the
 * online songs whose order equals position minus one through SongListAdapter2. Position, the full
 * online list and the image paths come from the arguments Bundle written by newInstance and read
 * in onCreate, so the fragment is meant to be created through newInstance.
 */
package app.audio.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.movie.videomixereditor.R;

import java.io.IOException;
import java.util.ArrayList;

public class TabFragment extends Fragment {
    /**
     * Tab index read from the arguments; onViewCreated uses it to pick the song source.
     */
    public int position;

    /**
     * Online songs of every category; later tabs keep only those whose order matches their
     * position.
     */
    public ArrayList<SongItem> allSongs;


    /**
     * The fragment's RecyclerView, which displays the songs of this tab.
     */
    public RecyclerView recyclerView;

    /**
     * The current {@code songs} value used to populate the recyclerView.
     */
    public ArrayList<SongItem> songs;

    /**
     * Only the adapter matching this tab's position is created; the other two stay null.
     */
    public SongPickAdapter mediaAdapter = null;
    public SongListAdapter audioAdapter = null;
    public SongListAdapter2 onlineAdapter = null;

    /**
     * Passed unchanged to whichever adapter this tab creates.
     */
    public ArrayList<String> imagePaths;

    /**
     * Create a Fragment instance for the given tab position.
     *
     */
    public static Fragment newInstance(int position, ArrayList<SongItem> list, ArrayList<String> imagePathsList) {
        // The keys "pos", "allList" and "imageList" must match those read in onCreate.
        Bundle args = new Bundle();
        args.putInt("pos", position);
        args.putSerializable("allList", list);
        args.putSerializable("imageList", imagePathsList);
        Fragment fragment = new TabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Initialize a new Fragment instance.
     *
     * @param savedInstanceState Fragment's previously saved state, or null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Retrieve arguments passed to the Fragment.
        position = getArguments().getInt("pos");
        // The unchecked casts sit in a try; a failure is logged and leaves allSongs or imagePaths
        // null.
        try {
            allSongs = (ArrayList<SongItem>) getArguments().getSerializable("allList");
            imagePaths = (ArrayList<String>) getArguments().getSerializable("imageList");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inflate this Fragment's view, then return it.
     *
     * @param inflater           LayoutInflater to load a view for this Fragment.
     * @param container          The Fragment's parent view.
     * @param savedInstanceState Fragment's previously saved state, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = container.getContext();
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.fragment_tab, null);
        return rootView;

    }

    /**
     * Fills the list of this tab: bundled ringtones, music on the device,
     * or the songs of one online category.
     *
     * @param rootView Root view for this Fragment.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.main_recyclerView);

        // A new list on every view creation, so a recreated view does not keep rows from an
        // earlier pass.
        songs = new ArrayList<>();

        String ssss = "===Tab Fragment===" + allSongs.size();
        switch (position) {
            case 0:
                //provide songs list in assets folder to android
                AssetManager assetManager = getActivity().getAssets();
                // Starts as an empty array, so an IOException from list leaves the tab with no
                // rows.
                String[] audioList = new String[0];
                try {
                    audioList = assetManager.list("ringtones");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Each asset name becomes a SongItem whose path is the bare file name inside
                // "ringtones", not a full path.
                if (audioList != null) {
                    for (String anAudioList : audioList) {
                        SongItem songitem = new SongItem();
                        songitem.path = anAudioList;
                        songs.add(songitem);
                    }
                }
                mediaAdapter = new SongPickAdapter(songs, getActivity(), imagePaths);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(mediaAdapter);
                break;
            // position 1: music files on the device
            case 1:
                ContentResolver musicResolver = getActivity().getContentResolver();
                // Reads only the DATA column (the file path) of rows flagged as music, sorted by
                // title.
                Cursor musicCursor = musicResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

                        , new String[]{MediaStore.Audio.Media.DATA}, MediaStore.Audio.Media.IS_MUSIC + " != 0",
                        null, MediaStore.Audio.Media.TITLE + " ASC");
                if (musicCursor != null) {
                    int idColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                    while (musicCursor.moveToNext()) {
                        String data = musicCursor.getString(idColumn);
                        boolean type = false;
                        if (!TextUtils.isEmpty(data)) {
                            // The suffix match is case-sensitive, so a path ending in ".MP3" is
                            // skipped.
                            if (data.endsWith(".mp3")
                                    || data.endsWith(".mp4")) type = true;
                        }

                        if (type) {
                            SongItem songitem = new SongItem();
                            songitem.path = data;

                            songs.add(songitem);
                        }

                    }
                    // Closed after the last row so the cursor's resources are freed.
                    musicCursor.close();
                }
                audioAdapter = new SongListAdapter(songs, getActivity(), imagePaths);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(audioAdapter);
                break;
            default:
                if (position == 0 || position == 1) {

                } else {

                    // Tab n keeps the online songs whose order is n - 1: tab 2 shows order 1, tab
                    // 3 order 2.
                    for (int v = 0; v < allSongs.size(); v++) {

                        if (allSongs.get(v).order == position - 1) {

                            songs.add(allSongs.get(v));
                        }
                    }

                    // SongListAdapter2 plays a song already on the device or downloads it first.
                    onlineAdapter = new SongListAdapter2(songs, getActivity(), imagePaths);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(onlineAdapter);
                }

        }
    }
}
