/*
 * Dialog button handler that cancels the dialog and then asks the system for every permission
 * still listed in the activity's pendingPermissions.
 */
package app.listener;

import android.content.DialogInterface;
import android.os.Build;

import com.movie.videomixereditor.Activityy.SplashActivity;

public class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public PermissionRequestListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Runtime permission requests exist only from API 23 (M); on older versions nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The activity's onRequestPermissionsResult receives 124 as the request code for this
            // call.
            activity.requestPermissions(activity.pendingPermissions.toArray(new String[activity.pendingPermissions.size()]), 124);
        }
    }
}
