/*
 * FragmentPagerAdapter over two parallel lists: tab i shows fragments.get(i) titled titles.get(i).
 */
package app.sticker.picker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The emoji picker's pages: StickerFolderLoader fills fragments and titles side by side, one pair
 * per tab.
 */
public class StickerTabAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    public StickerTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone, so titles must hold at least as many entries or
        // getPageTitle throws.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
