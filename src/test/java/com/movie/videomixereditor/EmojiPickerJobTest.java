/*
 * Robolectric tests that drive the emoji sticker picker against sticker folders made on disk, then
 * check its tabs and the result it returns when a sticker is tapped. setUp deletes the sticker
 * root, so each test sees only the folders it creates. folder() fills a folder with copies of a
 * bundled drawable, and open() builds the activity and lets the folder scan finish. pickFirst then
 * selects a tab and taps its first grid cell, which makes the activity finish with a result
 * intent.
 */
package com.movie.videomixereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import app.audio.media.storage.CacheDirs;
import app.sticker.StorageUtil;
import app.sticker.picker.StickerGridFragment;

import com.movie.videomixereditor.Stickerofgamer.EmojiStickerActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The emoji sticker picker (job 9): bundled emoji plus one tab per sticker folder. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPickerJobTest {
    /**
     * Rebuilt in setUp and shared with folder(), so every folder a test makes lands under the
     * directory the picker scans.
     */
    File root;

    @Before
    public void setUp() {
        // the folder scan's background step runs at once; its result still goes through the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        root = new File(StorageUtil.externalDir, StorageUtil.stickerFolder);
        // Without this, folders left by an earlier test would add tabs and break the exact tab
        // lists asserted below.
        CacheDirs.deleteFile(root);
    }

    // A sticker folder holding `count` PNG images.
    File folder(String name, int count) throws Exception {
        // Files are named after the folder plus an index, so folder("cats", 2) gives cats0.png and
        // cats1.png; a count of 0 leaves an empty directory.
        File dir = new File(root, name);
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            // A fresh stream per file, closed by try-with-resources, because each copy reads the
            // stream to its end.
            try (InputStream png = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.emoji_05)) {
                Files.copy(png, new File(dir, name + i + ".png").toPath());
            }
        }
        return dir;
    }

    static EmojiStickerActivity open() {
        EmojiStickerActivity picker = Robolectric.buildActivity(EmojiStickerActivity.class).setup().get();
        // The wait lets the scan's result, posted to the main looper, reach the activity before a
        // test reads its tabs.
        PlayerJobTest.idle(100);
        return picker;
    }

    // Taps the first sticker of a tab, as the user sees it.
    static void pickFirst(EmojiStickerActivity picker, int tab) {
        picker.tabLayout.getTabAt(tab).select();
        PlayerJobTest.idle(500);
        // Fragments are looked up by the same index as the tab, and this only works once the wait
        // above has laid out the selected page.
        RecyclerView grid = ((StickerGridFragment) picker.pagerAdapter.fragments.get(tab)).gridView;
        grid.getChildAt(0).findViewById(R.id.iv).performClick();
    }

    static String[] tabs(EmojiStickerActivity picker) {
        // Titles come back in tab order, so the assertions also check the order of the folders.
        String[] titles = new String[picker.tabLayout.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = picker.tabLayout.getTabAt(i).getText().toString();
        }
        return titles;
    }

    @Test
    public void pickerJob() throws Exception {
        File cats = folder("cats", 2);
        File empty = folder("empty", 0);
        EmojiStickerActivity picker = open();
        // The bundled "Mixed" tab always comes first; the empty folder gets no tab and is deleted
        // from disk.
        assertEquals(Arrays.asList("Mixed", "cats"), Arrays.asList(tabs(picker)));
        assertFalse(empty.exists());
        // Two tabs give fixed mode here, while the five tabs in the next test give scrollable
        // mode.
        assertEquals(TabLayout.MODE_FIXED, picker.tabLayout.getTabMode());

        pickFirst(picker, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // Folder stickers report 2 and return a file path, while a bundled emoji reports 1 and
        // returns a drawable id, as the next test shows.
        assertEquals(2, result.getIntExtra("number", 0));
        File pic = new File(result.getStringExtra("pic"));
        assertEquals(cats, pic.getParentFile());
        assertTrue(pic.exists());
    }

    @Test
    public void foldersGiveAlignedTabsAndEmptyOnesGo() throws Exception {
        // The folders are created out of name order, so the expected list on the next assertions
        // proves the tabs are sorted by name.
        folder("d_frogs", 1);
        folder("a_cats", 2);
        File empty = folder("empty", 0);
        folder("c_owls", 3);
        folder("b_dogs", 1);
        EmojiStickerActivity picker = open();
        assertFalse(empty.exists());
        assertEquals(Arrays.asList("Mixed", "a_cats", "b_dogs", "c_owls", "d_frogs"), Arrays.asList(tabs(picker)));
        assertEquals(TabLayout.MODE_SCROLLABLE, picker.tabLayout.getTabMode());
        // tab i shows the stickers of folder i - 1, and only those
        assertEquals(picker.emojiResIds.length, picker.stickerLists.get(0).size());
        for (int i = 1; i < picker.tabTitles.size(); i++) {
            // folderPaths has no entry for "Mixed", so tab i maps to folder i - 1.
            File dir = new File(picker.folderPaths.get(i - 1));
            assertEquals(picker.tabTitles.get(i), dir.getName());
            // The sizes must match exactly, so no file in the folder is skipped or repeated.
            assertEquals(dir.listFiles().length, picker.stickerLists.get(i).size());
            for (Object path : picker.stickerLists.get(i)) {
                assertEquals(dir, new File((String) path).getParentFile());
            }
        }

        // a bundled emoji comes back as its drawable id
        pickFirst(picker, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("number", 0));
        // The first cell of tab 0 is expected to be emoji_01, the first of the bundled ids.
        assertEquals(R.drawable.emoji_01, shadowOf(picker).getResultIntent().getIntExtra("pic", 0));
    }
}
