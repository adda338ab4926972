/*
 * Handles a tap on an extra theme row in CombinedThemeAdapter by switching the app to that theme.
 * Tapping the extra theme that is already current does nothing. Otherwise it marks the row, clears
 * MyApplication's selected items, stores and saves the new theme with theme type 1, and restarts
 * the preview. It then starts Create_Images_Service with the theme name and rebinds the list.
 */
package app.video.theme;

import android.content.Intent;
import android.view.View;

import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.Videomakerofsong.service.Create_Images_Service;

public class ExtraThemeClickListener implements View.OnClickListener {
    public final CombinedThemeAdapter adapter;
    public final int position;

    public ExtraThemeClickListener(CombinedThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.extraThemes.get( position) != MyApplication
                .currentExtraTheme) {
            // extra themes are listed after the regular themes
            adapter.selected = position+ adapter.themes.size();
            // Runs before saveTheme below, so the task receives the name of the theme being left.
            CombinedThemeAdapter.startBackgroundTask(CombinedThemeAdapter.app.getThemeName());
            CombinedThemeAdapter.app.selectedItems.clear();
            MyApplication.currentExtraTheme = adapter.extraThemes.get( position);
            CombinedThemeAdapter.app.saveTheme(MyApplication.currentExtraTheme.toString());
            CombinedThemeAdapter.app.setThemeType(1);
            adapter.activity.restartPreview();
            Intent intent = new Intent(CombinedThemeAdapter.app, Create_Images_Service.class);
            // Read after saveTheme, unlike the call above, so the service receives the theme just
            // saved.
            intent.putExtra("selected_theme", CombinedThemeAdapter.app.getThemeName());
            CombinedThemeAdapter.app.startService(intent);
            adapter.notifyDataSetChanged();

        }
    }
}
