/*
 * Preference click handler that opens a URL taken from string resources through the fragment.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.movie.videomixereditor.Activityy.SdddingActivity;
import com.movie.videomixereditor.R;

/**
 * The "privacypolicy" preference: opens the privacy policy page in a browser.
 */
public class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
    public final SdddingActivity.SettingsFragment fragment;

    public PrivacyPolicyClickListener(SdddingActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // ACTION_VIEW on the parsed URI lets whatever app handles its scheme open it. Startup
        // throws ActivityNotFoundException if none does.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.privacy_policy_url)));
        fragment.startActivity(intent);
        // Returning true marks the click as handled.
        return true;
    }
}
