package app.listener;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.movie.videomixereditor.Activityy.TextStickerActivity;

public class HideKeyboardListener implements View.OnClickListener {
  public final TextStickerActivity activity;

  public HideKeyboardListener(TextStickerActivity textStickerActivity) {
    this.activity = textStickerActivity;
  }

  @Override
  public void onClick(View view) {
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
    // The tapped view's window is the activity's, so its token serves even when no view holds
    // focus. Flag 0 hides the keyboard however it was shown.
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }
}
