/*
 * Keeps the activity's animationEnabled flag false exactly while the progress animation runs.
 */
package app.listener;

import android.animation.Animator;

import com.movie.videomixereditor.Activityy.VideoCreateProgressActivity;

public class ProgressAnimatorListener implements Animator.AnimatorListener {
  public final VideoCreateProgressActivity activity;

  public ProgressAnimatorListener(VideoCreateProgressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationCancel(Animator animator) {
    // Cancel also restores the flag, so an interrupted animation does not leave it false.
    activity.animationEnabled = true;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    activity.animationEnabled = true;
  }

  /**
   * A repeat leaves the flag as it is.
   */
  @Override
  public void onAnimationRepeat(Animator animator) {
  }

  @Override
  public void onAnimationStart(Animator animator) {
    activity.animationEnabled = false;
  }
}
