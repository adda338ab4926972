/*
 * Checks SplashActivity's storage permission flow under Robolectric. askAndAnswer() starts the
 * activity without permissions, checks that a request went out with code 124, and passes it to
 * answer(), which replays the system prompt's reply. answer() takes the REQUEST_PERMISSIONS intent
 * that requestPermissions started, grants the permissions in the shadow application when the
 * answer is a grant, and delivers a result with the names and one code per permission. Timing is
 * checked by advancing the paused main looper.
 */
package com.movie.videomixereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.movie.videomixereditor.Activityy.Home_activity;
import com.movie.videomixereditor.Activityy.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Splash: the storage permission request and the 3 s hand-over to Home. */
@RunWith(RobolectricTestRunner.class)
public class PlatformSplashJobTest {
    /**
     * The order matters: the results array built in answer() gives one code per entry, in this
     * order.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // Starts the splash without the permission and answers its request with the given result.
    SplashActivity askAndAnswer(int result) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(124, shadowOf(splash).getLastRequestedPermission().requestCode);
        answer(splash, result);
        return splash;
    }

    // Answers the pending system prompt the way the system does: a result for each permission.
    static void answer(SplashActivity splash, int result) {
        // Taking this intent consumes it, so a later getNextStartedActivity sees only what the
        // activity started after the answer.
        Intent ask = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application makes later permission checks agree with the
            // reported result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        // Passing the original request intent lets the shadow match the reply to the pending
        // request code.
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, data);
    }

    @Test
    public void grantedShowsToastThenHomeAfterThreeSeconds() {
        SplashActivity splash = askAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertEquals("Permission is Granted.", ShadowToast.getTextOfLatestToast());
        // At 2900 ms nothing has started. The next 100 ms reaches the 3000 ms hand-over, after
        // which Home has started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home_activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void alreadyGrantedAsksNothingAndGoesHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No request is recorded when both permissions are already held.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Home_activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedShowsDialogWhereNoClosesAndYesAsksAgain() {
        SplashActivity splash = askAndAnswer(PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission Required", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes asks again instead of closing, so the splash is still running.
        assertFalse(splash.isFinishing());

        // Yes asked again (answer() finds the new prompt); refused again, No closes the splash.
        answer(splash, PackageManager.PERMISSION_DENIED);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Five seconds passes the 3 s hand-over delay, so any hand-over still scheduled would have
        // fired by now; none has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
