/*
 * Carries one start's theme name, job number and startId into the render thread. Any exception
 * from renderFrames, including an IOException from a photo or frame file, ends that render and is
 * shown as a long toast posted to the main handler.
 */
package com.movie.videomixereditor.Videomakerofsong.service;

/**
 * Renders one start's frames off the main thread; a photo that cannot be read or a frame that
 * cannot be written is told on screen.
 */
public class FrameRenderTask implements Runnable {
    public final Create_Images_Service service;
    public final String themeName;
    public final int job;
    public final int startId;

    public FrameRenderTask(Create_Images_Service service, String themeName, int job, int startId) {
        this.service = service;
        this.themeName = themeName;
        this.job = job;
        this.startId = startId;
    }

    @Override
    public void run() {
        try {
            service.renderFrames(themeName, job, startId);
        } catch (Exception e) {
            service.handler.post(new ToastTask(service, "Unable to prepare the frames: " + e.getMessage()));
        }
    }
}
