/*
 * Renders frames on a worker thread, one render per start. onStartCommand raises the volatile job
 * counter, clears MyApplication.selectedItems under that list's own lock and hands the new number
 * to a FrameRenderTask, which calls renderFrames. renderFrames checks the number before each
 * frame, and again under the same lock before it lists a path, so an older render never adds to
 * the cleared list. Create_video_audio_Service reads the list under that lock while frames are
 * still arriving. onCreate must set application and handler before any render starts.
 */
package com.movie.videomixereditor.Videomakerofsong.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.audio.media.storage.CacheDirs;
import app.model.FrameInfo;
import app.service.tasks.ImageCallbackRunnable;
import app.util.bitmap.BitmapUtils;

import c.d.l.ExtraTheme;
import c.d.m.TransitionType;

import com.movie.videomixereditor.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Renders the slideshow's frames for the chosen theme into CacheDirs.cacheDir/<theme name>/ and
 * lists them in MyApplication.selectedItems, in order. Each photo takes FRAMES_PER_PHOTO frames:
 * it stands still, then its last TRANSITION_FRAMES frames change it into the next photo. A new
 * start (another theme, a new order) abandons the frames of the one before.
 */
public class Create_Images_Service extends Service {
    public static final int FRAME_RATE = 10;
    // 2 s a photo keeps the frames (and a Robolectric run) few.
    public static final int FRAMES_PER_PHOTO = 2 * FRAME_RATE;
    // Odd, so that one frame sits exactly halfway between the two photos.
    public static final int TRANSITION_FRAMES = 9;

    public MyApplication application;
    public Handler handler;
    // Raised by every start and by onDestroy: a render whose number is no longer current stops.
    public volatile int job;

    /**
     * The video service waits for exactly this many listed frames, so this must match the loops in
     * renderFrames: 3 photos give 60. The last photo has no transition and stays still for all 20
     * of its frames.
     */
    public static int frameCount(int photoCount) {
        return photoCount * FRAMES_PER_PHOTO;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.application = MyApplication.instance;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This start's number. A render from an earlier start sees a different value at its next
        // check and returns.
        int myJob = ++job;
        // Frames an abandoned render added after the caller cleared the list must go too.
        synchronized (application.selectedItems) {
            application.selectedItems.clear();
        }
        // The startId travels with the render, so only its own stopSelf(startId) ends the service.
        // The theme name picks the folder.
        new Thread(new FrameRenderTask(this, intent.getStringExtra("selected_theme"), myJob, startId)).start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        job++;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void renderFrames(String themeName, int myJob, int startId) throws IOException {
        int width = MyApplication.outputWidth;
        int height = MyApplication.outputHeight;
        File dir = new File(CacheDirs.cacheDir, themeName);
        dir.mkdirs();
        TransitionType transition = MyApplication.currentTheme;
        // The look counts only while an extra theme is the chosen one (theme type 1).
        ExtraTheme look = application.preferences.getInt("theme_type", 0) == 1 ? MyApplication.currentExtraTheme : null;
        // The list is copied, so photos added or removed during the render do not shift its
        // indices.
        ArrayList<FrameInfo> photos = new ArrayList<>(MyApplication.selectedImages);
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        int index = 0;
        Bitmap current = photos.isEmpty() ? null : slide(photos.get(0).path, look, width, height);
        for (int p = 0; p < photos.size(); p++) {
            Bitmap next = p + 1 < photos.size() ? slide(photos.get(p + 1).path, look, width, height) : null;
            String stillPath = null;
            for (int f = 0; f < FRAMES_PER_PHOTO; f++) {
                if (job != myJob) {
                    return;
                }
                // step counts from the first transition frame. f=10 gives -1 (still); f=11 gives 0
                // and progress 1/10; f=15 gives 4 and exactly 0.5; f=19 gives 8 and 0.9. Progress
                // never reaches 0 or 1; those two ends are the still frames.
                int step = f - (FRAMES_PER_PHOTO - TRANSITION_FRAMES);
                String path;
                if (next == null || step < 0) {
                    // A still photo is written once and listed for each of its frames.
                    if (stillPath == null) {
                        // The file is named after the first index of the still run. Photo 0 writes
                        // frame_0000.jpg, and indices 1 to 10 list that same path, so the numbers
                        // in the file names skip.
                        stillPath = save(current, new File(dir, String.format(Locale.US, "frame_%04d.jpg", index)));
                    }
                    path = stillPath;
                } else {
                    transition.draw(canvas, current, next, (step + 1f) / (TRANSITION_FRAMES + 1), new Paint(Paint.FILTER_BITMAP_FLAG));
                    path = save(frame, new File(dir, String.format(Locale.US, "frame_%04d.jpg", index)));
                }
                // The second check must sit inside the lock. onStartCommand raises job before it
                // clears the list under this lock, so a render that passed the first check cannot
                // list its frame after the clear.
                synchronized (application.selectedItems) {
                    if (job != myJob) {
                        return;
                    }
                    application.selectedItems.add(path);
                }
                handler.post(new ImageCallbackRunnable(this, index));
                index++;
            }
            // The next photo's slide is reused, so each photo is loaded once and at most two
            // slides are held at a time.
            current = next;
        }
        stopSelf(startId);
    }

    // One photo at the frame size: fitted and centred on a blurred, cropped copy of itself.
    public static Bitmap slide(String photoPath, ExtraTheme look, int width, int height) {
        Bitmap photo = BitmapUtils.loadOrientedBitmap(photoPath);
        Bitmap slide = BitmapUtils.overlay(photo, BitmapUtils.centerCrop(photo, width, height), width, height, 0, 0);
        if (look == null) {
            return slide;
        }
        // A look redraws the slide through its colour matrix into a new frame-sized bitmap; with
        // no look, the slide is returned untouched.
        Bitmap tinted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(look.getColorMatrix()));
        new Canvas(tinted).drawBitmap(slide, 0, 0, paint);
        return tinted;
    }

    public static String save(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // The JPEG is written at quality 90. The stream is closed even if compress throws, and
            // the returned absolute path is what the list holds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
