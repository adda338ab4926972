/*
 * Same bitmap, matrix and hit testing as StickerObject; only the type differs.
 */
package app.sticker;

import android.graphics.Bitmap;

/**
 * A sticker drawn from the text sticker editor's preview text, as opposed to an emoji picture.
 */
public class TextSticker extends StickerObject {
    public TextSticker(Bitmap bitmap) {
        super(bitmap);
    }
}
