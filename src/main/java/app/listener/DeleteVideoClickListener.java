/*
 * Dialog button handler that deletes the video at the activity's videoPath through
 * VideoPlayActivity.deleteVideoFile, flags MyCreatiivity for refresh and then closes the dialog.
 */
package app.listener;

import android.content.DialogInterface;

import com.movie.videomixereditor.Activityy.MyCreatiivity;
import com.movie.videomixereditor.Activityy.VideoPlayActivity;

import java.io.File;

public class DeleteVideoClickListener implements DialogInterface.OnClickListener {
  public final VideoPlayActivity activity;

  public DeleteVideoClickListener(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {

    // Set before the delete, so the flag is already raised even if deleteVideoFile throws.
    MyCreatiivity.refreshOnResume = true;
    VideoPlayActivity.deleteVideoFile(activity, new File(activity.videoPath));

    dialog.dismiss();
  }
}
