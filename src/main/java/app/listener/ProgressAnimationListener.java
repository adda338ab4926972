/*
 * Per-frame update for the progress animation: it reads the animator's current float value and
 * uses it for the circle's progress, its wave color and the activity's interpolated HSV values.
 * The label shows the fixed percent given at construction, not the animated value.
 */
package app.listener;

import android.animation.ValueAnimator;

import com.movie.videomixereditor.Activityy.VideoCreateProgressActivity;

public class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  public final int percent;
  public final VideoCreateProgressActivity activity;

  public ProgressAnimationListener(VideoCreateProgressActivity activity, int percent) {
    this.activity = activity;
    this.percent = percent;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    // Linear interpolation from redHsv to accentHsv: a value of 0 gives red and 100 gives accent;
    // with red hue 0, accent hue 200 and value 50, the hue is 50 * 200 / 100 + 0 = 100.
    activity.currentHsv[0] = (((Float) valueAnimator.getAnimatedValue()) * (activity.accentHsv[0] - activity.redHsv[0]) /100) + activity.redHsv[0];
    activity.currentHsv[1] = (((Float) valueAnimator.getAnimatedValue()) * (activity.accentHsv[1] - activity.redHsv[1]) /100) + activity.redHsv[1];
    activity.currentHsv[2] = (((Float) valueAnimator.getAnimatedValue()) * (activity.accentHsv[2] - activity.redHsv[2]) /100) + activity.redHsv[2];

    float currentPercent = (Float) valueAnimator.getAnimatedValue();

    activity.tvProgress.setText(percent + "%");
    VideoCreateProgressActivity.getCircularProgress(activity).setWaveColor(activity.blendColors((((Float) valueAnimator.getAnimatedValue()) /100), VideoCreateProgressActivity.getRedColor(activity), VideoCreateProgressActivity.getAccentColor(activity)));
    // The float is rounded to the int progress, so 42.6 becomes 43.
    VideoCreateProgressActivity.getCircularProgress(activity).setProgress(Math.round(currentPercent));
  }
}
