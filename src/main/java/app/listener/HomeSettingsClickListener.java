/*
 * Click handler for Home_activity's settings button. It holds the activity so it can build and
 * start the intent for SdddingActivity.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.movie.videomixereditor.Activityy.Home_activity;
import com.movie.videomixereditor.Activityy.SdddingActivity;
import com.movie.videomixereditor.MyApplication;

/**
 * Opens SdddingActivity after clearing MyApplication.playerClosed, as the
 * gallery and creations buttons also do.
 */
public class HomeSettingsClickListener implements View.OnClickListener {
    public final Home_activity activity;

    public HomeSettingsClickListener(Home_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The intent takes its package from the application context, but the activity launches it,
        // so SdddingActivity opens on top of Home_activity in its task.
        Intent intent = new Intent(activity.getApplicationContext(), SdddingActivity.class);
        MyApplication.playerClosed = false;
        activity.startActivity(intent);
    }
}
