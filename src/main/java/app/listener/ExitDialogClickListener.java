/*
 * Dialog button handler that cancels the dialog and then finishes the held SplashActivity.
 */
package app.listener;

import android.content.DialogInterface;

import com.movie.videomixereditor.Activityy.SplashActivity;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public ExitDialogClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel, unlike dismiss, also fires any OnCancelListener set on the dialog.
        dialog.cancel();
        activity.finish();
    }
}
