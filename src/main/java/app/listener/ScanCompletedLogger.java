/*
 * Media scanner completion callback that takes no action; the activity given to the constructor is
 * not stored.
 */
package app.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.movie.videomixereditor.Activityy.VideoPlayActivity;

public class ScanCompletedLogger implements MediaScannerConnection.OnScanCompletedListener {
  public ScanCompletedLogger(VideoPlayActivity activity) {
  }

  @Override
  public void onScanCompleted(String path, Uri uri) {
  }
}
