/*
 * Drives the preview on the main thread's handler: resume starts a self-reposting tick and
 * stopClock ends it and pauses the song. The frame, startTime and shownPath fields carry state
 * between ticks and the public calls. Frames are read from MyApplication.instance.selectedItems,
 * while the loop length comes from the count of MyApplication.selectedImages through
 * Create_Images_Service.frameCount. The caller owns the lifecycle: setSong before play, and
 * release when the screen goes.
 */
package app.video;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import app.audio.media.model.SongInfo;

import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.Videomakerofsong.service.Create_Images_Service;

import java.util.ArrayList;

/**
 * The editor's slideshow: shows the rendered frames (MyApplication.selectedItems) at FRAME_RATE
 * and plays the song at the same time. When the next frame is not rendered yet it stops and
 * waits; refresh(), called as frames arrive, takes it on again.
 */
public class PreviewPlayback implements Runnable {
    public final ImageView imageView;
    /**
     * Bound to the main looper, so ticks run on the UI thread whichever thread built the object.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer player;
    // The user's choice (play or pause); running: the clock ticks because the frame exists.
    public boolean playing;
    public boolean running;
    // The frame on screen, or the one being waited for.
    public int frame;
    // Uptime at which frame 0 was (or would have been) shown.
    public long startTime;
    public String shownPath;

    public PreviewPlayback(ImageView imageView) {
        this.imageView = imageView;
    }

    // Opens the song; without one the preview runs silent.
    public void setSong(SongInfo song) {
        // Drops the previous player and stops the clock first, so switching songs never leaves two
        // players.
        release();
        if (song == null) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(song.path);
            player.prepare();
        } catch (Exception e) {
            player.release();
            player = null;
        }
    }

    public void play() {
        playing = true;
        resume();
    }

    public void pause() {
        playing = false;
        stopClock();
    }

    // Back to the first frame, e.g. after a theme change cleared the frames.
    public void restart() {
        stopClock();
        frame = 0;
        shownPath = null;
        imageView.setImageDrawable(null);
    }

    // New frames exist: show the awaited one and go on if playing.
    public void refresh() {
        // Even when paused, the awaited frame is shown as soon as it exists; resume then decides
        // whether to tick.
        if (frame < frames().size()) {
            show(frame);
        }
        resume();
    }

    public void release() {
        stopClock();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public ArrayList<String> frames() {
        return MyApplication.instance.selectedItems;
    }

    public void resume() {
        // Returns early when paused, when already ticking (which prevents a second post), or when
        // the awaited frame is not rendered yet.
        if (!playing || running || frame >= frames().size()) {
            return;
        }
        running = true;
        // Converts the frame to milliseconds. At a rate of 25, frame 50 gives 2000 ms.
        long position = frame * 1000L / Create_Images_Service.FRAME_RATE;
        // startTime is set back by that offset so run's elapsed-time math lands on the same frame
        // again.
        startTime = SystemClock.uptimeMillis() - position;
        startSong(position);
        handler.post(this);
    }

    public void stopClock() {
        running = false;
        handler.removeCallbacks(this);
        // The isPlaying check skips pausing a player that has already stopped or was never
        // started.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    // A song shorter than the video stays silent past its end, as in the video.
    public void startSong(long position) {
        // A position at or past the song's duration starts nothing, so the song is not restarted
        // mid-video.
        if (player != null && position < player.getDuration()) {
            player.seekTo((int) position);
            player.start();
        }
    }

    public void show(int index) {
        String path;
        // The render thread adds to the list under this lock.
        synchronized (frames()) {
            path = frames().get(index);
        }
        // Decoding is skipped when the path is already on screen, which avoids repeated decodes
        // for one frame.
        if (!path.equals(shownPath)) {
            shownPath = path;
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    // One tick: the frame for the time passed, looping at the end of the video.
    @Override
    public void run() {
        // The frame comes from elapsed time rather than a counter, so late ticks skip frames
        // instead of drifting behind the song.
        int next = (int) ((SystemClock.uptimeMillis() - startTime) * Create_Images_Service.FRAME_RATE / 1000);
        // Past the last frame the preview loops: it goes back to frame 0, resets the clock and
        // restarts the song from its start.
        if (next >= Create_Images_Service.frameCount(MyApplication.selectedImages.size())) {
            next = 0;
            startTime = SystemClock.uptimeMillis();
            startSong(0);
        }
        frame = next;
        if (frame >= frames().size()) {
            // The frame is not rendered yet: ticking stops but playing stays true, so refresh can
            // take it on again.
            stopClock();
            return;
        }
        show(frame);
        // The delay uses integer division of 1000 by FRAME_RATE; any rounding is absorbed because
        // run recomputes the frame from startTime.
        handler.postDelayed(this, 1000 / Create_Images_Service.FRAME_RATE);
    }
}
