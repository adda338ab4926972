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
    // Uses the window token of the currently focused view, so a focused view is required. Flag 0
    // hides the keyboard however it was shown.
    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
  }
}
