/*
 * Click handler that closes the player screen: it raises the static MyApplication.playerClosed
 * flag, then finishes the held VideoPlayActivity.
 */
package app.listener;

import android.view.View;

import com.movie.videomixereditor.Activityy.VideoPlayActivity;
import com.movie.videomixereditor.MyApplication;

public class ExitAppClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public ExitAppClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication.playerClosed = true;
        activity.finish();
    }
}
