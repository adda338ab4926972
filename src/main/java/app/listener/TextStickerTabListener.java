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
public class TextStickerTabListener extends TabLayout.i {
    public final TextStickerActivity activity;

    public TextStickerTabListener(TextStickerActivity activity, ViewPager viewPager) {
        super(viewPager);
        this.activity = activity;
    }

    @Override
    public void b(TabLayout.f tab) {
        // Index d drives both setCurrentItem and the switch below. Any index above 3 changes no
        // tab views.
        a.setCurrentItem(tab.d);
        TextView view;
        switch (tab.d) {
            case 0:
                // Each tab gets a freshly inflated view. With a null parent, layout params from
                // the XML root are not applied.
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Font);
                view.setTextColor(activity.getResources().getColor(R.color.colorAccent2));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.font_icon, 0, 0);
                // For each tab, e is cleared and a() is run before the new view is assigned and
                // a() runs again. Keep both steps together for every tab.
                TabLayout.f pendingResetTab5 = activity.tabLayout.c(0);
                pendingResetTab5.e = null;
                pendingResetTab5.a();
                TabLayout.f pendingSetTab5 = activity.tabLayout.c(0);
                pendingSetTab5.e = view;
                pendingSetTab5.a();
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.color);
                // Grey marks a tab that is not selected. The selected tab alone uses colorAccent2.
                view.setTextColor(Color.parseColor("#c9c9c9"));
                // In this branch Color uses color_icon. The Color branch below uses the same icon
                // for its selected state.
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.color_icon, 0, 0);
                TabLayout.f pendingResetTab2 = activity.tabLayout.c(1);
                pendingResetTab2.e = null;
                pendingResetTab2.a();
                TabLayout.f pendingSetTab2 = activity.tabLayout.c(1);
                pendingSetTab2.e = view;
                pendingSetTab2.a();
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.shadow);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.shadow_icon1, 0, 0);
                TabLayout.f pendingResetTab8 = activity.tabLayout.c(2);
                pendingResetTab8.e = null;
                pendingResetTab8.a();
                TabLayout.f pendingSetTab8 = activity.tabLayout.c(2);
                pendingSetTab8.e = view;
                pendingSetTab8.a();
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Stroke);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stroke_icon1, 0, 0);
                TabLayout.f pendingResetTab9 = activity.tabLayout.c(3);
                pendingResetTab9.e = null;
                pendingResetTab9.a();
                TabLayout.f pendingSetTab9 = activity.tabLayout.c(3);
                pendingSetTab9.e = view;
                pendingSetTab9.a();
                break;

            // Color is selected. Its view is set first, then Font, Shadow and Stroke are set back
            // to grey.
            case 1:
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.color);
                view.setTextColor(activity.getResources().getColor(R.color.colorAccent2));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.color_icon, 0, 0);
                TabLayout.f pendingResetTab1 = activity.tabLayout.c(1);
                pendingResetTab1.e = null;
                pendingResetTab1.a();
                TabLayout.f pendingSetTab1 = activity.tabLayout.c(1);
                pendingSetTab1.e = view;
                pendingSetTab1.a();
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Font);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.font_icon1, 0, 0);
                TabLayout.f pendingResetTab = activity.tabLayout.c(0);
                pendingResetTab.e = null;
                pendingResetTab.a();
                TabLayout.f pendingSetTab = activity.tabLayout.c(0);
                pendingSetTab.e = view;
                pendingSetTab.a();
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.shadow);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.shadow_icon1, 0, 0);
                TabLayout.f pendingResetTab10 = activity.tabLayout.c(2);
                pendingResetTab10.e = null;
                pendingResetTab10.a();
                TabLayout.f pendingSetTab10 = activity.tabLayout.c(2);
                pendingSetTab10.e = view;
                pendingSetTab10.a();
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Stroke);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stroke_icon1, 0, 0);
                TabLayout.f pendingResetTab11 = activity.tabLayout.c(3);
                pendingResetTab11.e = null;
                pendingResetTab11.a();
                TabLayout.f pendingSetTab11 = activity.tabLayout.c(3);
                pendingSetTab11.e = view;
                pendingSetTab11.a();
                break;
            // Shadow is selected, with shadow_icon and the accent color. The other three are grey
            // with their icons ending in 1.
            case 2:
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.color);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.color_icon1, 0, 0);
                TabLayout.f pendingResetTab3 = activity.tabLayout.c(1);
                pendingResetTab3.e = null;
                pendingResetTab3.a();
                TabLayout.f pendingSetTab3 = activity.tabLayout.c(1);
                pendingSetTab3.e = view;
                pendingSetTab3.a();
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Font);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.font_icon1, 0, 0);
                TabLayout.f pendingResetTab4 = activity.tabLayout.c(0);
                pendingResetTab4.e = null;
                pendingResetTab4.a();
                TabLayout.f pendingSetTab4 = activity.tabLayout.c(0);
                pendingSetTab4.e = view;
                pendingSetTab4.a();
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.shadow);
                view.setTextColor(activity.getResources().getColor(R.color.colorAccent2));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.shadow_icon, 0, 0);
                TabLayout.f pendingResetTab12 = activity.tabLayout.c(2);
                pendingResetTab12.e = null;
                pendingResetTab12.a();
                TabLayout.f pendingSetTab12 = activity.tabLayout.c(2);
                pendingSetTab12.e = view;
                pendingSetTab12.a();
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Stroke);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stroke_icon1, 0, 0);
                TabLayout.f pendingResetTab13 = activity.tabLayout.c(3);
                pendingResetTab13.e = null;
                pendingResetTab13.a();
                TabLayout.f pendingSetTab13 = activity.tabLayout.c(3);
                pendingSetTab13.e = view;
                pendingSetTab13.a();
                break;
            // Stroke is selected. Color, Font and Shadow are reset to grey first.
            case 3:
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.color);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.color_icon1, 0, 0);
                TabLayout.f pendingResetTab14 = activity.tabLayout.c(1);
                pendingResetTab14.e = null;
                pendingResetTab14.a();
                TabLayout.f pendingSetTab14 = activity.tabLayout.c(1);
                pendingSetTab14.e = view;
                pendingSetTab14.a();
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Font);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.font_icon1, 0, 0);
                TabLayout.f pendingResetTab15 = activity.tabLayout.c(0);
                pendingResetTab15.e = null;
                pendingResetTab15.a();
                TabLayout.f pendingSetTab15 = activity.tabLayout.c(0);
                pendingSetTab15.e = view;
                pendingSetTab15.a();
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.shadow);
                view.setTextColor(Color.parseColor("#c9c9c9"));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.shadow_icon1, 0, 0);
                TabLayout.f pendingResetTab7 = activity.tabLayout.c(2);
                pendingResetTab7.e = null;
                pendingResetTab7.a();
                TabLayout.f pendingSetTab7 = activity.tabLayout.c(2);
                pendingSetTab7.e = view;
                pendingSetTab7.a();
                view = (TextView) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tabtecreatext, null);
                view.setText(R.string.Stroke);
                view.setTextColor(activity.getResources().getColor(R.color.colorAccent2));
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stroke_icon, 0, 0);
                TabLayout.f pendingResetTab6 = activity.tabLayout.c(3);
                pendingResetTab6.e = null;
                pendingResetTab6.a();
                TabLayout.f pendingSetTab6 = activity.tabLayout.c(3);
                pendingSetTab6.e = view;
                pendingSetTab6.a();
                // Same effect as break, since nothing follows the switch.
                return;
        }
    }

    /**
     * Unselecting does nothing. The next selection rebuilds all four tabs anyway.
     */
    @Override
    public void a(TabLayout.f tab) {

    }
}
