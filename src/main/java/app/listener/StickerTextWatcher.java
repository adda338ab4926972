/*
 * Text watcher that mirrors the input field into the sticker preview on every change; the before
 * and after callbacks do nothing.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.movie.videomixereditor.Activityy.TextStickerActivity;

public class StickerTextWatcher implements TextWatcher {

  public StickerTextWatcher(TextStickerActivity activity) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
                                int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before,
                            int count) {

    // Reads the whole text from the static inputText instead of s, so the preview always gets the
    // full current string.
    TextStickerActivity.previewText.setCusomText(TextStickerActivity.inputText.getText().toString());


  }

}
