/*
 * Rebuilds the sticker picker's tabs and pages from disk. onPreExecute runs on the UI thread: it
 * clears the activity's lists, puts "Mixed" first, deletes empty sticker folders and records a
 * title and path for every other folder. doInBackground fills stickerLists with the emoji ids
 * first and then each non-empty folder's file list. onPostExecute pairs these lists by index into
 * fragments and reattaches the pager and tabs. The three lists must stay aligned: tab i above 0
 * maps to folderPaths[i - 1] and stickerLists[i].
 */
package app.sticker.picker;

import android.os.AsyncTask;
import android.support.design.widget.TabLayout;

import com.movie.videomixereditor.Stickerofgamer.EmojiStickerActivity;

import app.sticker.StorageUtil;
import app.sticker.transformer.TabPageTransformer;

import java.io.File;
import java.util.ArrayList;

public class StickerFolderLoader extends AsyncTask<Void, Void, Void> {
    public final EmojiStickerActivity activity;
    public File rootDir;
    public File[] subDirs;

    public StickerFolderLoader(EmojiStickerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        this.activity.tabTitles.clear();
        this.activity.stickerLists.clear();
        this.activity.folderPaths.clear();

        this.rootDir = StorageUtil.ensureDirectory(StorageUtil.externalDir, StorageUtil.stickerFolder);

        this.activity.tabTitles.add("Mixed");
        for (File file : this.activity.listFolders(this.rootDir)) {
            String[] pathParts = file.getAbsolutePath().split("/");
            if (file.listFiles().length == 0) {
                // empty sticker folders are removed and get no tab
                file.delete();
            } else {
                // The title is the last path segment, the folder's own name; a folder at
                // /x/stickers/cats gives the tab "cats".
                this.activity.tabTitles.add(pathParts[pathParts.length - 1]);
                this.activity.folderPaths.add(String.valueOf(file));
            }
            System.out.println("dvagfvdgfvd     " + pathParts[pathParts.length - 1]);
            System.out.println(new StringBuilder("jvkbfjvfd    111       ").append(String.valueOf(file)).toString());
        }
        // Listed again after the deletions above, so folders removed there are not walked in the
        // background pass.
        this.subDirs = this.activity.listFolders(this.rootDir);
    }

    @Override
    public Void doInBackground(Void... voids) {
        for (int resId : this.activity.emojiResIds) {
            this.activity.emojiIds.add(resId);
        }
        // Index 0 of stickerLists holds the emoji ids, matching the "Mixed" title at index 0.
        this.activity.stickerLists.add(this.activity.emojiIds);
        for (int i = 0; i < this.subDirs.length; i++) {
            System.out.println("sadsadsad       22222222    " + i);
            ArrayList<?> element = this.activity.toPathList(this.subDirs[i].listFiles());
            // Skipping empty folders here mirrors the title pass, which gave empty folders no tab,
            // so stickerLists index i stays aligned with tabTitles index i.
            if (element.size() > 0) {
                this.activity.stickerLists.add(element);
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        for (int i = 0; i < this.activity.tabTitles.size(); i++) {
            int folderIndex;
            if (i == 0) {
                // Tab 0 is always the emoji page, built from ids rather than a folder path.
                this.activity.pagerAdapter.fragments.add(StickerGridFragment.newInstanceWithIds(this.activity.stickerLists.get(0)));
                this.activity.pagerAdapter.titles.add(this.activity.tabTitles.get(i));
            } else {
                folderIndex = i - 1;
                this.activity.pagerAdapter.fragments.add(StickerGridFragment.newInstanceWithPaths(this.activity.folderPaths.get(folderIndex), this.activity.stickerLists.get(i)));
                this.activity.pagerAdapter.titles.add(this.activity.tabTitles.get(i));
                System.out.println(new StringBuilder("jvkbfjvfd    2222222222       ").append(this.activity.folderPaths.get(folderIndex)).toString());
            }
        }
        // The adapter is detached and set again so the pager rebuilds its pages from the fragments
        // just added.
        this.activity.viewPager.removeAllViews();
        this.activity.viewPager.setAdapter(null);
        this.activity.pagerAdapter.notifyDataSetChanged();
        this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
        this.activity.pagerAdapter.notifyDataSetChanged();
        this.activity.viewPager.invalidate();
        this.activity.viewPager.setPageTransformer(true, new TabPageTransformer());
        if (this.activity.tabLayout.getTabCount() > 0) {
            this.activity.tabLayout.removeAllTabs();
        }
        // Five or more titles, such as "Mixed" plus four folders, make the tabs scroll; with four
        // or fewer they share the width in fixed mode.
        if (this.activity.tabTitles.size() > 4) {
            this.activity.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            this.activity.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        this.activity.pagerAdapter.notifyDataSetChanged();
        this.activity.tabLayout.setupWithViewPager(this.activity.viewPager);
        this.activity.viewPager.invalidate();
    }
}
