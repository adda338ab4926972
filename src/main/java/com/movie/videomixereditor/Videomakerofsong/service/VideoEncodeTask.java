/*
 * Carries the overlay resource id and sticker path from onStartCommand into the worker thread.
 * There run() calls createVideo, which handles its own failures and stops the service.
 */
package com.movie.videomixereditor.Videomakerofsong.service;

/**
 * Makes the video off the main thread.
 */
public class VideoEncodeTask implements Runnable {
    public final Create_video_audio_Service service;
    public final int frameRes;
    public final String stickerPath;

    public VideoEncodeTask(Create_video_audio_Service service, int frameRes, String stickerPath) {
        this.service = service;
        this.frameRes = frameRes;
        this.stickerPath = stickerPath;
    }

    @Override
    public void run() {
        service.createVideo(frameRes, stickerPath);
    }
}
