/*
 * Hosts the emoji sticker tabs in a ViewPager with a TabLayout. onCreate inflates the views,
 * creates a StickerTabAdapter on the support fragment manager, then starts StickerFolderLoader,
 * which fills the parallel lists and the pages. The loader uses listFolders to walk the sticker
 * folders in a fixed order, and toPathList to turn them into path strings.
 */
package com.movie.videomixereditor.Stickerofgamer;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import app.sticker.picker.StickerFolderLoader;
import app.sticker.picker.StickerTabAdapter;

import com.movie.videomixereditor.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The emoji sticker picker: tab "Mixed" holds the bundled emoji, then one tab per non-empty folder
 * under the sticker folder. StickerFolderLoader fills the lists and the pages; a pick returns
 * "number" and "pic" to the editor.
 */
public class EmojiStickerActivity extends AppCompatActivity {
    // tabTitles.get(i) and stickerLists.get(i) belong to tab i; folderPaths.get(i - 1) too for i > 0.
    public ArrayList<String> tabTitles = new ArrayList<>();
    public ArrayList<ArrayList<?>> stickerLists = new ArrayList<>();
    public ArrayList<String> folderPaths = new ArrayList<>();
    public ArrayList<Integer> emojiIds = new ArrayList<>();
    /**
     * The twelve bundled emoji drawables, listed in display order.
     */
    public int[] emojiResIds = {
            R.drawable.emoji_01, R.drawable.emoji_02, R.drawable.emoji_03, R.drawable.emoji_04,
            R.drawable.emoji_05, R.drawable.emoji_06, R.drawable.emoji_07, R.drawable.emoji_08,
            R.drawable.emoji_09, R.drawable.emoji_10, R.drawable.emoji_11, R.drawable.emoji_12
    };
    public StickerTabAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_sticker);
        this.viewPager = findViewById(R.id.emoji_pager);
        this.tabLayout = findViewById(R.id.emoji_tabs);
        this.pagerAdapter = new StickerTabAdapter(getSupportFragmentManager());
        // Started after the pager, tabs and adapter exist, since the loader fills them.
        new StickerFolderLoader(this).execute();
    }

    /**
     * The sub-folders of dir, sorted by name: the loader lists them twice (titles, then stickers)
     * and both passes must meet the folders in the same order.
     */
    public File[] listFolders(File dir) {
        // Only directories pass the filter; plain files in dir are skipped.
        File[] folders = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory();
            }
        });
        // listFiles returns null when dir is missing, not a directory, or unreadable; an empty
        // array lets callers loop zero times instead.
        if (folders == null) {
            return new File[0];
        }
        // File ordering compares pathnames, so both passes see the same order.
        Arrays.sort(folders);
        return folders;
    }

    /**
     * Keeps the array's order, one absolute path per file; an empty array gives an empty list.
     */
    public ArrayList<String> toPathList(File[] files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
