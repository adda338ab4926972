/*
 * Runnable that leaves the progress screen for the player: it starts VideoPlayActivity with the
 * finished video's path, resets the shared progress counter and finishes the progress activity.
 */
package app.listener;

import android.content.Intent;

import com.movie.videomixereditor.Activityy.VideoCreateProgressActivity;
import com.movie.videomixereditor.Activityy.VideoPlayActivity;
import com.movie.videomixereditor.MyApplication;

public class OpenVideoTask implements Runnable {
  public final VideoCreateProgressActivity activity;

  public OpenVideoTask(VideoCreateProgressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Intent intent = new Intent(activity, VideoPlayActivity.class);
    intent.putExtra("number", 2);
    intent.putExtra("videopath", MyApplication.videoPath);
    activity.startActivity(intent);
    // Reset so a later reader of MyApplication.progress starts from 0 rather than the finished
    // run's value.
    MyApplication.progress = 0;
    activity.finish();
  }
}
