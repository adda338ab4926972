/*
 * Preference click handler that sends the app's share text through the system chooser.
 */
package app.listener;

import android.content.Intent;
import android.preference.Preference;

import com.movie.videomixereditor.Activityy.SdddingActivity;
import com.movie.videomixereditor.R;

/**
 * The "share" preference: shares the app's text through a chooser, as the home screen does.
 */
public class ShareAppClickListener implements Preference.OnPreferenceClickListener {
    public final SdddingActivity.SettingsFragment fragment;

    public ShareAppClickListener(SdddingActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The text/plain type limits the targets to apps that accept plain text.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share App");
        // Two string resources joined with no separator between them; any space must be inside the
        // strings.
        intent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.share_text_prefix) + fragment.getString(R.string.share_text_content));
        // Wrapping the intent in a chooser shows the picker every time, even when the user has set
        // a default app for this action.
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.app_name)));
        return true;
    }
}
