/*
 * Lets the user pick photos for the video. onCreate measures the screen, inflates the layout, and
 * takes the grid adapter from the embedded PhotoPragment. The selected strip is built over that
 * adapter's selectedPhotos list, and the folder list, the back and next buttons and the count are
 * wired up before PhotoDirectoryLoader is started. When loading finishes, the folders reach the
 * fragment through setDirectories, and onDirectoriesLoaded then attaches the folder rows.
 * Selection changes come back through ChangeListener and SelectionRemover, and onSelectionChanged
 * shows selectedCount. The static storage helpers report free external space in whole megabytes.
 */
package com.movie.videomixereditor.Selectgalleryformgame;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.widget.ListView;
import android.widget.TextView;

import app.gallery.picker.ChangeListener;
import app.gallery.picker.DialogDismissListener;
import app.gallery.picker.DirectoryClickListener;
import app.gallery.picker.DirectoryLoadCallback;
import app.gallery.picker.FinishClickListener;
import app.gallery.picker.NextClickListener;
import app.gallery.picker.PhotoDirectory;
import app.gallery.picker.PhotoDirectoryLoader;
import app.gallery.picker.PhotoFragmentUpdater;
import app.gallery.picker.PhotoGridAdapter;
import app.gallery.picker.SelectedPhotoAdapter;
import app.gallery.picker.SelectionRemover;

import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the photos for the video: folders on the left, the current folder's grid (PhotoPragment),
 * the selected strip below. Next needs at least 3 and passes their paths on in "values".
 */
public class GallereActivity extends AppCompatActivity {

    // Folder rows size their covers from it, so onCreate sets it before any row is built.
    public static int screenHeight;
    // The selected strip over photoGridAdapter.selectedPhotos; static so the listeners reach it.
    public static SelectedPhotoAdapter selectedStripAdapter;

    /**
     * Declared in activity_gallery and looked up by id once setContentView has inflated it.
     */
    public PhotoPragment         photoFragment;
    // The photo grid's adapter; its selectedPhotos is the selection, in picking order.
    public PhotoGridAdapter      photoGridAdapter;
    public List<PhotoDirectory>  directories = new ArrayList<>();
    /**
     * The number shown in countText; it starts at 0, so the first onSelectionChanged shows zero.
     */
    public int                   selectedCount;
    public ArrayList<String>     selectedPaths;
    public ListView              folderList;
    public TextView              countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Height in pixels, stored before setContentView so it is known when folder rows are
        // built.
        screenHeight = displayMetrics.heightPixels;
        setContentView(R.layout.activity_gallery);
        photoFragment = (PhotoPragment) getSupportFragmentManager().findFragmentById(R.id.gallery_photos);
        // The grid and the strip both wrap this adapter's selectedPhotos list, so one list is the
        // single record of the selection.
        photoGridAdapter = photoFragment.getPhotoGridAdapter();
        // ThumbClickListener selects only through a ChangeListener, the strip removes through its callback.
        photoGridAdapter.listener = new ChangeListener(this);
        // Passed the same list object rather than a copy, so photos picked in the grid show up in
        // the strip once it is notified.
        selectedStripAdapter = new SelectedPhotoAdapter(this, photoGridAdapter.selectedPhotos);
        selectedStripAdapter.callback = new SelectionRemover(this);
        RecyclerView strip = (RecyclerView) findViewById(R.id.gallery_selected);
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(selectedStripAdapter);
        folderList = (ListView) findViewById(R.id.gallery_folders);
        folderList.setOnItemClickListener(new DirectoryClickListener(this));
        countText = (TextView) findViewById(R.id.gallery_count);
        findViewById(R.id.gallery_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.gallery_next).setOnClickListener(new NextClickListener(this));
        // Sets the count text before any folder has loaded.
        onSelectionChanged();
        // Started last, once every view the callbacks fill has been wired.
        new PhotoDirectoryLoader(this, new Bundle(), new DirectoryLoadCallback(this)).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the player was left by Home, this screen closes whenever it comes back to the
        // front.
        if (MyApplication.playerClosed) {
            finish();
        }
    }

    // Hands the loaded folders to the fragment, whose grid and folder list share its own list.
    public void setDirectories(List<PhotoDirectory> directories) {
        new PhotoFragmentUpdater(photoFragment).onLoad(directories);
    }

    // The folder rows are built once the folders are known.
    public void onDirectoriesLoaded() {
        // Shares the fragment's folder list, so the rows reflect whatever PhotoFragmentUpdater has
        // put there.
        folderList.setAdapter(photoFragment.directoryAdapter);
    }

    public void onSelectionChanged() {
        countText.setText(getString(R.string.gallery_selected, selectedCount));
    }

    // External storage, where the video's frames and file are written.
    public static StatFs getStorageStats() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    // Free space in MB; ThumbClickListener allows 4 MB per chosen photo.
    public static long getAvailableStorage(StatFs stats) {
        // Integer division rounds down, e.g. 10,485,759 free bytes gives 9 MB.
        return stats.getAvailableBytes() / (1024 * 1024);
    }

    public void showMessage(GallereActivity activity, String message) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_gallery_message);
        ((TextView) dialog.findViewById(R.id.gallery_message)).setText(message);
        // The OK button closes this dialog through DialogDismissListener, which receives both the
        // activity and the dialog.
        dialog.findViewById(R.id.gallery_ok).setOnClickListener(new DialogDismissListener(activity, dialog));
        dialog.show();
    }
}
