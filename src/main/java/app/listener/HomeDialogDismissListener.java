/*
 * Click handler that closes Home_activity's exit dialog and leaves the activity running.
 * HomeExitDialogListener is the one that finishes the activity.
 */
package app.listener;

import android.view.View;

import com.movie.videomixereditor.Activityy.Home_activity;

public class HomeDialogDismissListener implements View.OnClickListener {
    public final Home_activity activity;

    public HomeDialogDismissListener(Home_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
