/*
 * Sets MyApplication.videoCreated when run; it is posted 500 ms after progress reaches 100.
 */
package com.movie.videomixereditor.Videomakerofsong.service;

import com.movie.videomixereditor.MyApplication;

/**
 * Tells the progress screen that the video is made (it then opens the player).
 */
public class VideoDoneTask implements Runnable {
    @Override
    public void run() {
        MyApplication.videoCreated = true;
    }
}
