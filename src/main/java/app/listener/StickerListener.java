/*
 * Listens for sticker changes on VideoPreviewActivity's static sticker view. Its body runs only
 * when a sticker is added and the view holds at least one sticker.
 */
package app.listener;

import com.movie.videomixereditor.Activityy.VideoPreviewActivity;
import com.sticker.StidcfdfkerView;
import app.sticker.StickerObject;
import app.sticker.TextSticker;

public class StickerListener implements StidcfdfkerView.StickerChangeListener {
    public final VideoPreviewActivity activity;

    public StickerListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerStateChanged(boolean added, StickerObject sticker) {
        // Removals (added false) skip the block, and so does an add event that arrives while the
        // view reports zero stickers.
        if (added && VideoPreviewActivity.stickerView.getStickerCount() != 0) {
            boolean isTextSticker = sticker instanceof TextSticker;
        }
    }
}
