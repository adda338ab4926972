/*
 * Click handler for a Home_activity button that opens the MyCreatiivity screen. It keeps the
 * activity so it can build the intent and start it.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.movie.videomixereditor.Activityy.Home_activity;
import com.movie.videomixereditor.Activityy.MyCreatiivity;
import com.movie.videomixereditor.MyApplication;

/**
 * Opens MyCreatiivity after clearing MyApplication.playerClosed, as the
 * gallery and settings buttons also do.
 */
public class HomeCreateClickListener implements View.OnClickListener {
    public final Home_activity activity;

    public HomeCreateClickListener(Home_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The intent's component is resolved from the application context, but the activity itself
        // starts it, so the new screen opens on Home_activity's task.
        Intent intent = new Intent(activity.getApplicationContext(), MyCreatiivity.class);
        MyApplication.playerClosed = false;
        activity.startActivity(intent);
    }
}
