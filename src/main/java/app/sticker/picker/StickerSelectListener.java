/*
 * One-method callback that receives the tapped grid position.
 */
package app.sticker.picker;

/**
 * Told by StickerAdapter which grid position was tapped.
 */
public interface StickerSelectListener {
    void returnPicked(int position);
}
