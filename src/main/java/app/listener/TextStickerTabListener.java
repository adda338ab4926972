/*
 * Tab selection handler for the text sticker editor, whose four tabs are Font, Color, Shadow and
 * Stroke at positions 0 to 3. After the base class moves the ViewPager to the selected page, it
 * rebuilds the custom view of all four tabs from the tabtecreatext layout. The selected tab gets
 * colorAccent2 text and its plain icon, while the other three get #c9c9c9 text and the icon
 * variant ending in 1. For example, selecting position 2 gives Shadow shadow_icon in the accent
 * color, and gives Font, Color and Stroke font_icon1, color_icon1 and stroke_icon1.
 */
package app.listener;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.movie.videomixereditor.Activityy.TextStickerActivity;
import com.movie.videomixereditor.R;

/**
 * Extends ViewPagerOnTabSelectedListener, so page switching comes from the base class and this
 * class only restyles the tabs.
 */
public class TextStickerTabListener extends TabLayout.ViewPagerOnTabSelectedListener {
    /**
     * Source of the context, resources and tabLayout used in every case; tabLayout must hold at
     * least four tabs, because getTabAt returns null for a missing index.
     */
    public final TextStickerActivity activity;

    public TextStickerTabListener(TextStickerActivity activity, ViewPager viewPager) {
        // The pager is handed to the base class, which calls setCurrentItem on it when a tab is
        // selected.
        super(viewPager);
        this.activity = activity;
    }

    /**
     * Called when a tab becomes selected; tapping the tab that is already selected goes to
     * onTabReselected instead, so no restyling happens then.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position drives both setCurrentItem and the switch below. Any index above 3 changes no
        // tab views.
        super.onTabSelected(tab);
        // Reused for each of the four views in a case; every selection inflates a new view for
        // each tab, and none is cached.
        TextView view;
        switch (tab.getPosition()) {
            // Font selected: tab 0 is highlighted and tabs 1 to 3 are dimmed.
            case 0:
                // Inflating with a null parent drops any layout parameters on the XML root; the
                // view is attached later by setCustomView.
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Font);
                // The accent color marks the selected tab; the dimmed tabs below use #c9c9c9.
                view.setTextColor(activity.getResources().getColor(R.color.colorAccent2));
                // The arguments are start, top, end and bottom drawable ids; only top is set, so
                // the icon sits above the label, and 0 leaves the other sides empty.
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.font_icon, 0, 0);
                // For each tab, the custom view is cleared before the new view is set.
                // Keep both steps together for every tab.
                activity.tabLayout.getTabAt(0).setCustomView(null);
                activity.tabLayout.getTabAt(0).setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.color);
                // Unselected tabs use the fixed #c9c9c9 text color and the icon ending in 1.
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.color_icon1, 0, 0);
                activity.tabLayout.getTabAt(1).setCustomView(null);
                activity.tabLayout.getTabAt(1).setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.shadow);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.shadow_icon1, 0, 0);
                activity.tabLayout.getTabAt(2).setCustomView(null);
                activity.tabLayout.getTabAt(2).setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Stroke);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stroke_icon1, 0, 0);
                activity.tabLayout.getTabAt(3).setCustomView(null);
                activity.tabLayout.getTabAt(3).setCustomView(view);
                break;

            // Color selected: tab 1 is highlighted. Tab 1 is rebuilt first here, then 0, 2 and 3;
            // each tab gets its own new view, so the order of the blocks does not change the
            // result.
            case 1:
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.color);
                view.setTextColor(activity.getResources().getColor(R.color.colorAccent2));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.color_icon, 0, 0);
                activity.tabLayout.getTabAt(1).setCustomView(null);
                activity.tabLayout.getTabAt(1).setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Font);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.font_icon1, 0, 0);
                activity.tabLayout.getTabAt(0).setCustomView(null);
                activity.tabLayout.getTabAt(0).setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.shadow);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.shadow_icon1, 0, 0);
                activity.tabLayout.getTabAt(2).setCustomView(null);
                activity.tabLayout.getTabAt(2).setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Stroke);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stroke_icon1, 0, 0);
                activity.tabLayout.getTabAt(3).setCustomView(null);
                activity.tabLayout.getTabAt(3).setCustomView(view);
                break;
            // Shadow selected: tab 2 is highlighted, and Color, Font and Stroke are dimmed.
            case 2:
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.color);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.color_icon1, 0, 0);
                activity.tabLayout.getTabAt(1).setCustomView(null);
                activity.tabLayout.getTabAt(1).setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Font);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.font_icon1, 0, 0);
                activity.tabLayout.getTabAt(0).setCustomView(null);
                activity.tabLayout.getTabAt(0).setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.shadow);
                // Only this block in the case uses the accent color and shadow_icon, matching the
                // selected position 2.
                view.setTextColor(activity.getResources().getColor(R.color.colorAccent2));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.shadow_icon, 0, 0);
                activity.tabLayout.getTabAt(2).setCustomView(null);
                activity.tabLayout.getTabAt(2).setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Stroke);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stroke_icon1, 0, 0);
                activity.tabLayout.getTabAt(3).setCustomView(null);
                activity.tabLayout.getTabAt(3).setCustomView(view);
                break;
            // Stroke selected: tab 3 is highlighted and the other three are dimmed.
            case 3:
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.color);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.color_icon1, 0, 0);
                activity.tabLayout.getTabAt(1).setCustomView(null);
                activity.tabLayout.getTabAt(1).setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Font);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.font_icon1, 0, 0);
                activity.tabLayout.getTabAt(0).setCustomView(null);
                activity.tabLayout.getTabAt(0).setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.shadow);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.shadow_icon1, 0, 0);
                activity.tabLayout.getTabAt(2).setCustomView(null);
                activity.tabLayout.getTabAt(2).setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Stroke);
                // The accent color and stroke_icon mark Stroke as the selected tab.
                view.setTextColor(activity.getResources().getColor(R.color.colorAccent2));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stroke_icon, 0, 0);
                activity.tabLayout.getTabAt(3).setCustomView(null);
                activity.tabLayout.getTabAt(3).setCustomView(view);
                // Returning here ends the method just as break would, since this is the last case.
                return;
        }
    }

    /**
     * Nothing is reset on the old tab; the next onTabSelected repaints all four tabs, which covers
     * it.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
