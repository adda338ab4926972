/*
 * Checks SdddingActivity's toolbar and preference rows under Robolectric. tap() finds the
 * PreferenceFragment in R.id.fragment_container and looks through its list adapter for the item
 * that is the Preference with the given key. It clicks that row as the ListView would and returns
 * the intent the activity then started. Expected URLs and addresses are read from the app's string
 * resources, so the test follows any change to them.
 */
package com.movie.videomixereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.movie.videomixereditor.Activityy.SdddingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings: the toolbar's back arrow and the three preferences. */
@RunWith(RobolectricTestRunner.class)
public class PlatformSettingsJobTest {
    SdddingActivity settings;

    @Before
    public void setUp() {
        settings = Robolectric.buildActivity(SdddingActivity.class).setup().get();
        // Idling lets the fragment transaction and the list population finish, so tap() finds the
        // fragment and its rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Taps the preference row with this key in the fragment's list.
    Intent tap(String key) {
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fragment_container);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Identity comparison works because the adapter holds the same Preference objects that
            // findPreference returns. An unknown key clicks nothing, and tap() then returns null.
            if (adapter.getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
            }
        }
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void toolbarBackArrowClosesSettings() {
        Toolbar toolbar = settings.findViewById(R.id.toolbar_setting);
        // The navigation arrow is reached as an ImageButton child of the toolbar, not by id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }

    @Test
    public void preferencesOpenPrivacyPageFeedbackMailAndShareChooser() {
        Intent privacy = tap("privacypolicy");
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(settings.getString(R.string.privacy_policy_url), privacy.getDataString());

        Intent mail = tap("feedback");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + settings.getString(R.string.feedback_email), mail.getDataString());

        Intent chooser = tap("share");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Make videos from your photos with Video Maker: https://play.google.com/store/apps/details?id=com.movie.videomixereditor",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
