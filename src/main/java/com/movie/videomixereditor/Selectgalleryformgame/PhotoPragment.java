/*
 * Shows one folder's photos in a three-column grid. onCreate builds the photo adapter and the
 * folder adapter over the same directories list. onCreateView puts the photo adapter into the
 * grid. GallereActivity reads both adapters, so they exist only after onCreate.
 */
package com.movie.videomixereditor.Selectgalleryformgame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.gallery.picker.DirectoryAdapter;
import app.gallery.picker.PhotoDirectory;
import app.gallery.picker.PhotoGridAdapter;

import com.movie.videomixereditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of the current folder. The grid and the folder list share directories, so one
 * update (PhotoFragmentUpdater) refreshes both.
 */
public class PhotoPragment extends Fragment {

    public List<PhotoDirectory> directories = new ArrayList<>();
    public PhotoGridAdapter     photoAdapter;
    public DirectoryAdapter     directoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both adapters get the same list object, so filling it once serves both the grid and the
        // folder rows.
        photoAdapter = new PhotoGridAdapter(getActivity(), directories);
        directoryAdapter = new DirectoryAdapter(getActivity(), directories);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_photo, container, false);
        // Three cells per row.
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        grid.setAdapter(photoAdapter);
        return grid;
    }

    public PhotoGridAdapter getPhotoGridAdapter() {
        return photoAdapter;
    }
}
