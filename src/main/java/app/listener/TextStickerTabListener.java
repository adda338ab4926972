package app.listener;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.movie.videomixereditor.Activityy.TextStickerActivity;
import com.movie.videomixereditor.R;

/**
 * On every selection, rebuilds the custom views of all four tabs. The selected tab gets
 * colorAccent2 and its plain icon. The other tabs get grey #c9c9c9 and mostly the icons ending in
 * 1. Tab indexes 0 to 3 must match the pager order: Font, Color, Shadow, Stroke.
 */
public class TextStickerTabListener extends TabLayout.ViewPagerOnTabSelectedListener {
    public final TextStickerActivity activity;

    public TextStickerTabListener(TextStickerActivity activity, ViewPager viewPager) {
        super(viewPager);
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position drives both setCurrentItem and the switch below. Any index above 3 changes no
        // tab views.
        super.onTabSelected(tab);
        TextView view;
        switch (tab.getPosition()) {
            case 0:
                // Each tab gets a freshly inflated view. With a null parent, layout params from
                // the XML root are not applied.
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Font);
                view.setTextColor(activity.getResources().getColor(R.color.colorAccent2));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.font_icon, 0, 0);
                // For each tab, the custom view is cleared before the new view is set.
                // Keep both steps together for every tab.
                TabLayout.Tab pendingResetTab5 = activity.tabLayout.getTabAt(0);
                pendingResetTab5.setCustomView(null);
                TabLayout.Tab pendingSetTab5 = activity.tabLayout.getTabAt(0);
                pendingSetTab5.setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.color);
                // Grey marks a tab that is not selected. The selected tab alone uses colorAccent2.
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.color_icon1, 0, 0);
                TabLayout.Tab pendingResetTab2 = activity.tabLayout.getTabAt(1);
                pendingResetTab2.setCustomView(null);
                TabLayout.Tab pendingSetTab2 = activity.tabLayout.getTabAt(1);
                pendingSetTab2.setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.shadow);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.shadow_icon1, 0, 0);
                TabLayout.Tab pendingResetTab8 = activity.tabLayout.getTabAt(2);
                pendingResetTab8.setCustomView(null);
                TabLayout.Tab pendingSetTab8 = activity.tabLayout.getTabAt(2);
                pendingSetTab8.setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Stroke);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stroke_icon1, 0, 0);
                TabLayout.Tab pendingResetTab9 = activity.tabLayout.getTabAt(3);
                pendingResetTab9.setCustomView(null);
                TabLayout.Tab pendingSetTab9 = activity.tabLayout.getTabAt(3);
                pendingSetTab9.setCustomView(view);
                break;

            // Color is selected. Its view is set first, then Font, Shadow and Stroke are set back
            // to grey.
            case 1:
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.color);
                view.setTextColor(activity.getResources().getColor(R.color.colorAccent2));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.color_icon, 0, 0);
                TabLayout.Tab pendingResetTab1 = activity.tabLayout.getTabAt(1);
                pendingResetTab1.setCustomView(null);
                TabLayout.Tab pendingSetTab1 = activity.tabLayout.getTabAt(1);
                pendingSetTab1.setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Font);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.font_icon1, 0, 0);
                TabLayout.Tab pendingResetTab = activity.tabLayout.getTabAt(0);
                pendingResetTab.setCustomView(null);
                TabLayout.Tab pendingSetTab = activity.tabLayout.getTabAt(0);
                pendingSetTab.setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.shadow);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.shadow_icon1, 0, 0);
                TabLayout.Tab pendingResetTab10 = activity.tabLayout.getTabAt(2);
                pendingResetTab10.setCustomView(null);
                TabLayout.Tab pendingSetTab10 = activity.tabLayout.getTabAt(2);
                pendingSetTab10.setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Stroke);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stroke_icon1, 0, 0);
                TabLayout.Tab pendingResetTab11 = activity.tabLayout.getTabAt(3);
                pendingResetTab11.setCustomView(null);
                TabLayout.Tab pendingSetTab11 = activity.tabLayout.getTabAt(3);
                pendingSetTab11.setCustomView(view);
                break;
            // Shadow is selected, with shadow_icon and the accent color. The other three are grey
            // with their icons ending in 1.
            case 2:
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.color);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.color_icon1, 0, 0);
                TabLayout.Tab pendingResetTab3 = activity.tabLayout.getTabAt(1);
                pendingResetTab3.setCustomView(null);
                TabLayout.Tab pendingSetTab3 = activity.tabLayout.getTabAt(1);
                pendingSetTab3.setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Font);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.font_icon1, 0, 0);
                TabLayout.Tab pendingResetTab4 = activity.tabLayout.getTabAt(0);
                pendingResetTab4.setCustomView(null);
                TabLayout.Tab pendingSetTab4 = activity.tabLayout.getTabAt(0);
                pendingSetTab4.setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.shadow);
                view.setTextColor(activity.getResources().getColor(R.color.colorAccent2));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.shadow_icon, 0, 0);
                TabLayout.Tab pendingResetTab12 = activity.tabLayout.getTabAt(2);
                pendingResetTab12.setCustomView(null);
                TabLayout.Tab pendingSetTab12 = activity.tabLayout.getTabAt(2);
                pendingSetTab12.setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Stroke);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stroke_icon1, 0, 0);
                TabLayout.Tab pendingResetTab13 = activity.tabLayout.getTabAt(3);
                pendingResetTab13.setCustomView(null);
                TabLayout.Tab pendingSetTab13 = activity.tabLayout.getTabAt(3);
                pendingSetTab13.setCustomView(view);
                break;
            // Stroke is selected. Color, Font and Shadow are reset to grey first.
            case 3:
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.color);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.color_icon1, 0, 0);
                TabLayout.Tab pendingResetTab14 = activity.tabLayout.getTabAt(1);
                pendingResetTab14.setCustomView(null);
                TabLayout.Tab pendingSetTab14 = activity.tabLayout.getTabAt(1);
                pendingSetTab14.setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Font);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.font_icon1, 0, 0);
                TabLayout.Tab pendingResetTab15 = activity.tabLayout.getTabAt(0);
                pendingResetTab15.setCustomView(null);
                TabLayout.Tab pendingSetTab15 = activity.tabLayout.getTabAt(0);
                pendingSetTab15.setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.shadow);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.shadow_icon1, 0, 0);
                TabLayout.Tab pendingResetTab7 = activity.tabLayout.getTabAt(2);
                pendingResetTab7.setCustomView(null);
                TabLayout.Tab pendingSetTab7 = activity.tabLayout.getTabAt(2);
                pendingSetTab7.setCustomView(view);
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Stroke);
                view.setTextColor(activity.getResources().getColor(R.color.colorAccent2));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stroke_icon, 0, 0);
                TabLayout.Tab pendingResetTab6 = activity.tabLayout.getTabAt(3);
                pendingResetTab6.setCustomView(null);
                TabLayout.Tab pendingSetTab6 = activity.tabLayout.getTabAt(3);
                pendingSetTab6.setCustomView(view);
                // Same effect as break, since nothing follows the switch.
                return;
        }
    }

    /**
     * Unselecting does nothing. The next selection rebuilds all four tabs anyway.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
