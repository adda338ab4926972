/*
 * Holds a context and some text so a worker can post them to the main handler, where run() shows
 * the text as a long toast.
 */
package com.movie.videomixereditor.Videomakerofsong.service;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message from a worker thread: posted to the main looper.
 */
public class ToastTask implements Runnable {
    public final Context context;
    public final String text;

    public ToastTask(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
