/*
 * Dialog button handler that only dismisses the dialog; the activity passed to the constructor is
 * not stored.
 */
package app.listener;

import android.content.DialogInterface;

import com.movie.videomixereditor.Activityy.VideoPlayActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
  public DismissClickListener(VideoPlayActivity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {
    dialog.dismiss();
  }
}
