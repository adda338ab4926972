/*
 * Polling step for video creation: each run animates toward the shared MyApplication.progress and,
 * until MyApplication.videoCreated is set, schedules the activity's progressRunnable again 50 ms
 * later.
 */
package app.listener;

import android.os.Handler;

import com.movie.videomixereditor.Activityy.VideoCreateProgressActivity;
import com.movie.videomixereditor.MyApplication;

public class ProgressUpdateTask implements Runnable {
    public final VideoCreateProgressActivity activity;
    public final Handler handler;

    public ProgressUpdateTask(VideoCreateProgressActivity activity, Handler progressHandler) {
        this.activity = activity;
        this.handler = progressHandler;
    }

    @Override
    public void run()
    {
        int progress = MyApplication.progress;
        // Values above 100 skip the animation, but polling still continues below.
        if (progress <= 100) {
            VideoCreateProgressActivity.runProgressAnimation(activity, progress);
        }
        if (MyApplication.videoCreated) {
            // The flag is cleared before moving on, so finishing is handled once.
            MyApplication.videoCreated = false;
            activity.sendActivityDelayed();
            handler.removeCallbacks(this);
        } else {
            handler.postDelayed(activity.progressRunnable, 50);
        }
    }
}
