/*
 * Runnable that fetches the image-service callback from the service's application and, only if one
 * is registered, calls onImageProgress and then onImageUpdate with the same position.
 */
package app.service.tasks;

import app.sticker.service.ImageServiceCallback;

import com.movie.videomixereditor.Videomakerofsong.service.Create_Images_Service;

public class ImageCallbackRunnable implements Runnable {
    public final Create_Images_Service service;
    public final int position;

    public ImageCallbackRunnable(Create_Images_Service service, int position) {
        this.service = service;
        this.position = position;
    }

    @Override
    public void run() {
        ImageServiceCallback callback = this.service.application.getImageServiceCallback();
        if (callback != null) {
            callback.onImageProgress(this.position);
            callback.onImageUpdate(this.position);
        }
    }
}
