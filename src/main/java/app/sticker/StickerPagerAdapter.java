/*
 * Pager adapter for the four text sticker pages, mapping positions 0 to 3 to the Font, Color,
 * Shadow and Stroke fragments in the same order as titles.
 */
package app.sticker;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import android.support.v4.app.Fragment;

import app.fragment.ColorFragment;
import app.fragment.FontFragment;
import app.fragment.ShadowFragment;
import app.fragment.StrokeFragment;

public class StickerPagerAdapter extends FragmentStatePagerAdapter {
    public String[] titles = {"Fonts", "Color", "Shadow", "Stroke"};

    public StickerPagerAdapter(FragmentManager fm, int color) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The count comes from titles, so titles and the cases in getItem must keep the same
        // length and order; an extra title without a case would give a null page.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new FontFragment();
            case 1:
                return new ColorFragment();
            case 2:
                return new ShadowFragment();
            case 3:
                return new StrokeFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
