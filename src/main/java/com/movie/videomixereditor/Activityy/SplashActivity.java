/*
 * Splash screen: it loads interstitials, asks for storage read and write permission on API 23 and
 * later, and then opens the next screen through SplashTimeoutRunnable after 3 seconds. onCreate
 * gathers the missing permissions with checkAndCollectPermission and requests them with code 124,
 * and onRequestPermissionsResult continues only for that code. When both permissions end up
 * granted, the delayed runnable is posted. Otherwise a non-cancelable dialog offers Yes
 * (PermissionRequestListener) and No (ExitDialogClickListener).
 */
package com.movie.videomixereditor.Activityy;

import a.b.i.a.AppHelpers;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import app.listener.ExitDialogClickListener;
import app.listener.PermissionRequestListener;
import app.listener.SplashInterstitialListener;
import app.listener.SplashTimeoutRunnable;

import com.facebook.ads.InterstitialAd;
import com.movie.videomixereditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends  Activity {
    public final String tag = SplashActivity.class.getSimpleName();
    public AlertDialog.Builder dialogBuilder;
    /**
     * Gets a message when checkAndCollectPermission returns false, meaning the permission is
     * missing and no rationale is to be shown.
     */
    public ArrayList<String> permissionMessages;
    /**
     * Permissions not yet granted; filled by checkAndCollectPermission and sent as one request.
     */
    public ArrayList<String> pendingPermissions;
    public InterstitialAd interstitialAd;

    public static InterstitialAd getInterstitialAd(SplashActivity activity) {
        return activity.interstitialAd;
    }

    public static String getTag(SplashActivity activity) {
        return activity.tag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splacreatesh);
        AppHelpers.loadInterstitial(this);
        this.dialogBuilder = new AlertDialog.Builder(this);
        this.permissionMessages = new ArrayList();
        this.pendingPermissions = new ArrayList();
        loadInterstitialAd();
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            // Example: read missing with no rationale adds "Read Files." and puts
            // READ_EXTERNAL_STORAGE into pendingPermissions.
            if (!checkAndCollectPermission(this.pendingPermissions, permission.READ_EXTERNAL_STORAGE)) {
                this.permissionMessages.add("Read Files.");
            }
            if (!checkAndCollectPermission(this.pendingPermissions, permission.WRITE_EXTERNAL_STORAGE)) {
                this.permissionMessages.add("Write Files.");
            }
            String[] permissionsArr;
            // Every branch under this condition requests the same pending list with code 124 and
            // returns, so openNextScreen is reached only when nothing is pending or below API 23.
            if (this.pendingPermissions.size() > 0) {
                if (this.permissionMessages.size() > 0) {
                    permissionsArr = new String[this.pendingPermissions.size()];
                    permissionsArr = this.pendingPermissions.toArray(permissionsArr);
                    if (VERSION.SDK_INT >= VERSION_CODES.M) {
                        requestPermissions(permissionsArr, 124);
                        return;
                    }
                    return;
                }
                permissionsArr = new String[this.pendingPermissions.size()];
                requestPermissions(this.pendingPermissions.toArray(permissionsArr), 124);
                return;
            }
        }
        openNextScreen();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 124) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        Map<String, Integer> perms = new HashMap<>();
        // Both entries start from what the app holds now.
        // A permission missing from the result keeps that state, so an interrupted request with
        // empty arrays goes ahead only when both are already held.
        perms.put(permission.READ_EXTERNAL_STORAGE, Integer.valueOf(checkSelfPermission(permission.READ_EXTERNAL_STORAGE)));
        perms.put(permission.WRITE_EXTERNAL_STORAGE, Integer.valueOf(checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE)));
        for (int i = 0; i < permissions.length; i++) {
            // Reported results overwrite the initial entries, so the map reflects the user's
            // answer for each permission that was asked.
            perms.put(permissions[i], Integer.valueOf(grantResults[i]));
        }
        // Both permissions are required; for example, read granted but write denied leads to the
        // dialog.
        if (perms.get(permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission is Granted.", Toast.LENGTH_SHORT).show();
            // Same 3-second delay that openNextScreen uses.
            new Handler().postDelayed(new SplashTimeoutRunnable(this), 3000);
            return;
        }
        // Not cancelable, so the dialog closes only through Yes or No.
        this.dialogBuilder.setMessage("Storage Permission Is Require To Make Videos From Photos.").setCancelable(false).setPositiveButton("Yes", new PermissionRequestListener(SplashActivity.this)).setNegativeButton("No", new ExitDialogClickListener(SplashActivity.this));
        AlertDialog dialog = this.dialogBuilder.create();
        dialog.setTitle("Permission Required");
        dialog.show();
    }

    // adds a missing permission to the list; false when no rationale should be shown for it
    public final boolean checkAndCollectPermission(List<String> pendingPermissions, String permission) {
        // Below API 23 every permission counts as held.
        if (VERSION.SDK_INT < VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The permission is queued before the rationale check, so it is requested whichever value
        // is returned.
        pendingPermissions.add(permission);
        if (shouldShowRequestPermissionRationale(permission)) {
            return true;
        }
        return false;
    }

    public final void openNextScreen() {
        // Waits 3 seconds, then runs SplashTimeoutRunnable on the main thread.
        new Handler().postDelayed(new SplashTimeoutRunnable(this), 3000);
    }

    public void loadInterstitialAd() {
        // Audience Network interstitial with SplashInterstitialListener, loaded as soon as the
        // splash starts.
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebookinter_ram));
        this.interstitialAd.setAdListener(new SplashInterstitialListener(SplashActivity.this));
        this.interstitialAd.loadAd();
    }
}
