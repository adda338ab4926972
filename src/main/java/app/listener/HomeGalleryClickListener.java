/*
 * Click handler for Home_activity's gallery button. It keeps the activity so it can build and
 * start the intent for GallereActivity.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.movie.videomixereditor.Activityy.Home_activity;
import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

/**
 * Opens GallereActivity after clearing MyApplication.playerClosed, as the
 * creations and settings buttons also do.
 */
public class HomeGalleryClickListener implements View.OnClickListener {
    public final Home_activity activity;

    public HomeGalleryClickListener(Home_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The application context supplies the package for the component, while startActivity runs
        // on the activity, so GallereActivity stacks on Home_activity's task.
        Intent intent = new Intent(activity.getApplicationContext(), GallereActivity.class);
        MyApplication.playerClosed = false;
        activity.startActivity(intent);
    }
}
