/*
 * Shows one sticker page as a three-column grid and returns the tapped sticker to the calling
 * activity. The factories store either an integer list under "name2" or a folder path under
 * "path". onCreateView picks its mode by whether "name2" is null: emoji ids go straight to the
 * adapter, while in folder mode the folder is listed afresh. returnPicked uses the same test to
 * put either a resource id or a file path in the result intent, then finishes the activity.
 */
package app.sticker.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.movie.videomixereditor.R;

import java.io.File;
import java.util.ArrayList;

public class StickerGridFragment extends Fragment implements StickerSelectListener {
    public Bundle arguments;
    public ArrayList<String> filePaths;
    public ArrayList<Integer> emojiResIds;
    public RecyclerView gridView;

    public static StickerGridFragment newInstanceWithPaths(String path, Object items) {
        ArrayList list = (ArrayList) items;
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("name", list);
        arguments.putString("path", path);
        // A null "name2" is what marks this fragment as a folder page in onCreateView and
        // returnPicked.
        arguments.putIntegerArrayList("name2", null);
        System.out.println(new StringBuilder("jjkfsd        22222222 ").append(list.size()).toString());
        StickerGridFragment fragment = new StickerGridFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static StickerGridFragment newInstanceWithIds(Object ids) {
        ArrayList list = (ArrayList) ids;
        Bundle arguments = new Bundle();
        arguments.putIntegerArrayList("name2", list);
        arguments.putStringArrayList("name", null);
        StickerGridFragment fragment = new StickerGridFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridLayoutManager manager;
        StickerAdapter adapter;
        View view = inflater.inflate(R.layout.stick_fragmencreatet0, container, false);
        this.gridView = (RecyclerView) view.findViewById(R.id.g0);
        this.arguments = getArguments();
        this.emojiResIds = this.arguments.getIntegerArrayList("name2");
        if (this.emojiResIds == null) {
            File dir = new File(this.arguments.getString("path"));
            File[] files = dir.listFiles();
            ArrayList<String> filelist = new ArrayList();
            // Each file is inserted at index 0, so the grid shows the listing reversed; listFiles
            // order a, b, c becomes c, b, a.
            for (File child : files) {
                filelist.add(0, child.toString());
            }
            System.out.println(new StringBuilder("sadsadsad       1111111111111      ").append(files.length).toString());
            this.filePaths = filelist;
            System.out.println(new StringBuilder("jjkfsd         ").append(dir.length()).toString());
            // The same filePaths list goes to the adapter, which copies it in order, so a grid
            // position indexes filePaths directly in returnPicked.
            adapter = new StickerAdapter(this, getContext(), this.filePaths, getResources(), 2);
            manager = new GridLayoutManager(getActivity(), 3);
        } else {
            this.emojiResIds = this.arguments.getIntegerArrayList("name2");
            System.out.println(new StringBuilder("vjasdja        11111111      ").append(this.emojiResIds.size()).toString());
            adapter = new StickerAdapter(this, getContext(), this.emojiResIds, getResources(), 1);
            manager = new GridLayoutManager(getActivity(), 3);
        }
        this.gridView.setLayoutManager(manager);
        this.gridView.setAdapter(adapter);
        this.gridView.invalidate();
        return view;
    }

    public void returnPicked(int position) {
        Intent returnIntent = new Intent();
        if (this.emojiResIds == null) {
            // "number" tells the receiver the type of "pic": 2 for a String file path, 1 below for
            // an int resource id.
            returnIntent.putExtra("number", 2);
            returnIntent.putExtra("pic", this.filePaths.get(position));
        } else {
            returnIntent.putExtra("number", 1);
            returnIntent.putExtra("pic", (int) this.emojiResIds.get(position));
        }
        // RESULT_OK and this intent go back to whatever started the host activity, which then
        // closes.
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }
}
