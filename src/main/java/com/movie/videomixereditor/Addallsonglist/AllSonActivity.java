/*
 * Hosts a song picker with two tabs, "Existed Songs" and "Storage Songs", under a toolbar with an
 * up arrow and a banner ad. onCreate reads the "valuesList" string list from the launching intent
 * and sets up the views. It then calls setupTabs, which gives the tab names, an empty song list
 * and those paths to TabPagerAdapter and links the TabLayout to the ViewPager. A missing Wi-Fi or
 * mobile connection only shows a toast; setup continues either way.
 */
package com.movie.videomixereditor.Addallsonglist;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import app.audio.picker.SongItem;
import app.audio.picker.TabPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.movie.videomixereditor.R;

import java.util.ArrayList;

public class AllSonActivity extends AppCompatActivity {

    public AdView adView;
    public static AlertDialog dialog;
    public static MediaPlayer mediaPlayer;
    public ProgressDialog progressDialog;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> categories;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Toolbar mToolbar;
    public ArrayList<SongItem> songs;

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back key, and returning true marks the navigation
        // as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activitysong_liscreatet);
        this.mToolbar = (Toolbar) findViewById(R.id.toolbar_select_music);
        setSupportActionBar(this.mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        // Replaces the empty default list; getStringArrayListExtra gives null when the intent has
        // no "valuesList" extra.
        this.imagePaths = getIntent().getStringArrayListExtra("valuesList");
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        // This same list instance goes to the adapter in setupTabs, so it starts empty.
        this.songs = new ArrayList();
        this.categories = new ArrayList();
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setTitle("Please Wait..");
        this.progressDialog.setMessage("All Song Loading...");
        // Cancelable, so the back key can dismiss the dialog.
        this.progressDialog.setCancelable(true);
        if (!isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_SHORT).show();
        }
        // Must run after viewPager, songs and imagePaths are assigned, because setupTabs passes
        // all three to the adapter.
        setupTabs();
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo gives null when no network is active, which falls through to false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            // Only Wi-Fi and mobile count; any other active network type, such as Ethernet, also
            // returns false.
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }

    public void setupTabs() {
        this.categories.add("Existed Songs");
        this.categories.add("Storage Songs");
        FragmentManager manager = getSupportFragmentManager();
        // arrayList aliases this.categories, so the removals below change the field itself.
        ArrayList<String> arrayList = this.categories;
        int size = arrayList.size();
        int i = 0;
        // drop duplicate category names
        while (i < size) {
            int i2 = i + 1;
            for (int i3 = i2; i3 < size; i3++) {
                if (arrayList.get(i).equals(arrayList.get(i3))) {
                    arrayList.remove(i3);
                    // Removing shifts later items down one place, so i3 is stepped back to recheck
                    // that index and size shrinks to match. For example, ["A","B","A"] at i=0
                    // removes index 2 and leaves size 2. The two fixed names here are never
                    // removed.
                    i3--;
                    size--;
                }
            }
            i = i2;
        }
        // The adapter receives the same songs and imagePaths references, not copies.
        this.viewPager.setAdapter(new TabPagerAdapter(manager, arrayList, this.songs, this.imagePaths));
        this.tabLayout = (TabLayout) findViewById(R.id.tabs_select_music);
        // setupWithViewPager takes the tab titles from the adapter just set.
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Exactly two tabs use fixed mode and share the width. Any other count is scrollable.
        if (this.categories.size() == 2) {
            this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }
}
