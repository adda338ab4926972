/*
 * Two callbacks; implementers receive the frame index with each.
 */
package app.sticker.service;

/**
 * Told by Create_Images_Service each time a frame of the slideshow has been written.
 */
public interface ImageServiceCallback {
    void onImageProgress(int position);

    void onImageUpdate(int position);
}
