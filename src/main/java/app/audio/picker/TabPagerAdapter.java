/*
 * Supplies the pager with one tab per entry in titles, each built by TabFragment.newInstance with
 * its index and the same shared song and image path lists, so the fragment at index i is labelled
 * titles.get(i).
 */
package app.audio.picker;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * A pager adapter that creates one TabFragment per tab title.
 */
public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    public ArrayList<String> titles;

    public ArrayList<SongItem> songs;

    public ArrayList<String> imagePaths;


    public TabPagerAdapter(android.support.v4.app.FragmentManager fm, ArrayList<String> titles, ArrayList<SongItem> songs, ArrayList<String> imagePathsList) {
        super(fm);
        this.titles = titles;
        this.songs = songs;
        this.imagePaths = imagePathsList;
    }


    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Every tab receives the full song list; TabFragment filters it by position.
        return TabFragment.newInstance(position, songs, imagePaths);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
