/*
 * Preference click handler that builds a SENDTO intent from two strings of the settings fragment
 * and starts it from that fragment.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.movie.videomixereditor.Activityy.SdddingActivity;
import com.movie.videomixereditor.R;

/**
 * The "feedback" preference: composes a feedback mail to the app's address in a mail app.
 */
public class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    public final SdddingActivity.SettingsFragment fragment;

    public FeedbackClickListener(SdddingActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // mailto: makes only mail apps answer the intent.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + fragment.getString(R.string.feedback_email)));
        // The subject is "Feedback: " followed by the app_name string.
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + fragment.getString(R.string.app_name));
        // startActivity throws ActivityNotFoundException when no installed app handles mailto.
        fragment.startActivity(intent);
        // Returning true marks the click as handled, so the preference does no default action of
        // its own.
        return true;
    }
}
