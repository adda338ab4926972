/*
 * Drives Home_activity under Robolectric: each test gets a freshly resumed activity, clicks a view
 * by id and reads the intent the shadow recorded as started. install() registers an activity for
 * one exact VIEW intent in the shadow package manager, which is how the rate test controls whether
 * the store URI or the web URI can be resolved. The exit test reaches the activity's exitDialog
 * field directly.
 */
package com.movie.videomixereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.movie.videomixereditor.Activityy.Home_activity;
import com.movie.videomixereditor.Activityy.MyCreatiivity;
import com.movie.videomixereditor.Activityy.SdddingActivity;
import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home: the five menu buttons and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class PlatformHomeJobTest {
    Home_activity home;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the buttons exist and take clicks.
        home = Robolectric.buildActivity(Home_activity.class).setup().get();
    }

    Intent click(int id) {
        home.findViewById(id).performClick();
        // getNextStartedActivity consumes the recorded intent and gives null when nothing started,
        // so a button that starts nothing fails as a NullPointerException in the caller.
        return shadowOf(home).getNextStartedActivity();
    }

    // Installs an app answering VIEW for the given uri, as a market app or a browser would.
    static void install(String pkg, String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void buttonsOpenTheirScreensAndTheShareChooser() {
        assertEquals(GallereActivity.class.getName(), click(R.id.btn_video_maker).getComponent().getClassName());
        assertEquals(MyCreatiivity.class.getName(), click(R.id.btn_creation).getComponent().getClassName());
        assertEquals(SdddingActivity.class.getName(), click(R.id.btn_settings).getComponent().getClassName());
        Intent chooser = click(R.id.btn_shareapp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Make videos from your photos with Video Maker: https://play.google.com/store/apps/details?id=com.movie.videomixereditor",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateUsUsesTheMarketAppOrFallsBackToTheWeb() {
        String market = "market://details?id=com.movie.videomixereditor";
        String web = "https://play.google.com/store/apps/details?id=com.movie.videomixereditor";
        // With activity checking on, starting an intent that nothing resolves throws, so each
        // click must pick a URI that has a registered handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        install("org.example.browser", web);
        // Only the web handler exists yet, so rate falls back to it. The store handler is
        // installed second; installed first, it would make both clicks choose the store URI.
        assertEquals(web, click(R.id.btn_rate_us).getDataString());
        install("org.example.market", market);
        assertEquals(market, click(R.id.btn_rate_us).getDataString());
    }

    @Test
    public void backShowsExitDialogWhereCancelStaysAndExitFinishes() {
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        home.exitDialog.findViewById(R.id.cancel).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        View exit = home.exitDialog.findViewById(R.id.exit);
        exit.performClick();
        // Work that the exit click posts to the main looper runs here, before the dialog and
        // finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.exitDialog.isShowing());
        assertTrue(home.isFinishing());
    }
}
