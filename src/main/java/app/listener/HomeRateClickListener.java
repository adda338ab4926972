/*
 * Click handler that passes the tapped view to Home_activity.appRate. The activity reference is
 * the only state it keeps for that call.
 */
package app.listener;

import android.view.View;

import com.movie.videomixereditor.Activityy.Home_activity;

public class HomeRateClickListener implements View.OnClickListener {
    public final Home_activity activity;

    public HomeRateClickListener(Home_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.appRate(view);
    }
}
