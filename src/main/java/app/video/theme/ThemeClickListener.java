package app.video.theme;

import android.content.Intent;
import android.view.View;

import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.Videomakerofsong.service.Create_Images_Service;

public class ThemeClickListener implements View.OnClickListener {
    public final CombinedThemeAdapter adapter;
    public final int position;

    public ThemeClickListener(CombinedThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Tapping the theme that is already current does nothing, unless an extra theme is on it.
        if (adapter.themes.get(position) != MyApplication.currentTheme || MyApplication.currentExtraTheme != null) {
            adapter.selected= position;
            // Runs before saveTheme below, so the task receives the name of the theme being left.
            CombinedThemeAdapter.startBackgroundTask(CombinedThemeAdapter.app.getThemeName());
            CombinedThemeAdapter.app.selectedItems.clear();
            MyApplication.currentTheme = adapter.themes.get(position);
            MyApplication.currentExtraTheme = null;
            CombinedThemeAdapter.app.saveTheme(MyApplication.currentTheme.toString());
            // Type 0 marks a regular theme. ExtraThemeClickListener sets 1.
            CombinedThemeAdapter.app.setThemeType(0);
            adapter.activity.restartPreview();
            // The extra is read after saveTheme and setThemeType have run.
            Intent intent = new Intent(CombinedThemeAdapter.app, Create_Images_Service.class);
            intent.putExtra("selected_theme", CombinedThemeAdapter.app.getThemeName());
            CombinedThemeAdapter.app.startService(intent);
            // A full rebind moves both the right mark and the checkboxes.
            adapter.notifyDataSetChanged();

        }
    }
}
