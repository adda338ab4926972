/*
 * Click handler that confirms leaving Home_activity. The dialog is dismissed before finish(), so
 * it is not left showing on a window that is being torn down.
 */
package app.listener;

import android.view.View;

import com.movie.videomixereditor.Activityy.Home_activity;

public class HomeExitDialogListener implements View.OnClickListener {
    public final Home_activity activity;

    public HomeExitDialogListener(Home_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
