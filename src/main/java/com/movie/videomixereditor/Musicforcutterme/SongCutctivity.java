/*
 * The bar maps 0..duration ms onto barRange pixels. Markers move by drag, measured from where the
 * touch began, or by D-pad steps. Every move goes through setMarker, which clamps the time and
 * redraws through updateDisplay. The MediaPlayer prepared in onCreate supplies the length and
 * plays the selection, and SelectionStopTask cuts playback off at endMs. saveSelection hands the
 * span to AudioCutter, then either returns RESULT_CHANGED to a waiting editor or starts a new one,
 * depending on passcheck.
 */
package com.movie.videomixereditor.Musicforcutterme;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.movie.videomixereditor.Activityy.VideoPreviewActivity;
import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.R;

import app.audio.media.model.SongInfo;
import app.audio.media.storage.CacheDirs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The song cutter: a start and an end marker over a bar that stands for the whole song. Play
 * plays only the selection; Save copies the selected span to a new file (no re-encoding), makes it
 * the song and goes on to the editor.
 */
public class SongCutctivity extends AppCompatActivity implements MarkerView.MarkerListener {
    // How far one D-pad step moves a marker.
    public static final int KEY_STEP_MS = 100;

    public String path;
    /**
     * Passed through untouched to the editor that this screen opens or returns to.
     */
    public ArrayList<String> valuesList;
    /**
     * The song's length in ms; it stays 0 when the player cannot prepare.
     */
    public int duration;
    public int startMs;
    public int endMs;
    public MarkerView startMarker;
    public MarkerView endMarker;
    public FrameLayout bar;
    public View selection;
    public TextView startText;
    public TextView endText;
    public ImageView playButton;
    public MediaPlayer player;
    public final Handler handler = new Handler();
    public SelectionStopTask stopTask;
    // Where a marker drag began: the finger's raw x and the marker's time.
    public float touchStartX;
    public int touchStartMs;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_song_cut);
        this.path = getIntent().getStringExtra("stringPath");
        this.valuesList = getIntent().getStringArrayListExtra("valuesList");
        this.startMarker = (MarkerView) findViewById(R.id.marker_start);
        this.endMarker = (MarkerView) findViewById(R.id.marker_end);
        this.bar = (FrameLayout) findViewById(R.id.cut_bar);
        this.selection = findViewById(R.id.cut_selection);
        this.startText = (TextView) findViewById(R.id.txt_cut_start);
        this.endText = (TextView) findViewById(R.id.txt_cut_end);
        this.playButton = (ImageView) findViewById(R.id.btn_cut_play);
        this.startMarker.setListener(this);
        this.endMarker.setListener(this);
        this.stopTask = new SelectionStopTask(this);

        // The player that plays the selection also gives the song's length.
        this.player = new MediaPlayer();
        try {
            this.player.setDataSource(this.path);
            this.player.prepare();
            this.duration = this.player.getDuration();
        } catch (IOException e) {
            Toast.makeText(this, "Can not read this song", Toast.LENGTH_SHORT).show();
        }
        this.startMs = 0;
        this.endMs = this.duration;
        ((TextView) findViewById(R.id.txt_cut_name)).setText(new File(this.path).getName());
        ((TextView) findViewById(R.id.txt_cut_length)).setText("Length: " + CacheDirs.formatTime(this.duration));
        this.playButton.setOnClickListener(new CutPlayClickListener(this));
        findViewById(R.id.btn_cut_save).setOnClickListener(new CutSaveClickListener(this));
        // This first call runs before layout, when the bar's width is 0. barRange is then 0, so
        // both markers sit at the left until onWindowFocusChanged runs.
        updateDisplay();
    }

    // The bar has its width only once laid out: place the markers then.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateDisplay();
    }

    @Override
    public void onDestroy() {
        // The poll is removed before the player is released, so a pending run never reaches the
        // released player.
        this.handler.removeCallbacks(this.stopTask);
        this.player.release();
        super.onDestroy();
    }

    // Pixels of the bar a marker can travel over.
    public int barRange() {
        // The marker's own width is subtracted so that a marker at the song's end still lies
        // inside the bar. The start marker's width is used for both markers.
        return this.bar.getWidth() - this.startMarker.getWidth();
    }

    public int xForMs(int ms) {
        // Example: a 240000 ms song on a 960-pixel range puts 120000 ms at 480. The long product
        // keeps ms * range from overflowing an int on long songs.
        return this.duration <= 0 ? 0 : (int) ((long) ms * barRange() / this.duration);
    }

    /** Shows the times and puts the markers and the selection band at their places on the bar. */
    public void updateDisplay() {
        this.startText.setText("Start: " + CacheDirs.formatTime(this.startMs));
        this.endText.setText("End: " + CacheDirs.formatTime(this.endMs));
        int startX = xForMs(this.startMs);
        int endX = xForMs(this.endMs);
        this.startMarker.setTranslationX(startX);
        this.endMarker.setTranslationX(endX);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.selection.getLayoutParams();
        // The band runs from the centre of whichever marker is on the left to the centre of the
        // other.
        params.leftMargin = Math.min(startX, endX) + this.startMarker.getWidth() / 2;
        params.width = Math.abs(endX - startX);
        this.selection.setLayoutParams(params);
    }

    /** Moves a marker to a time, kept inside the song. */
    public void setMarker(MarkerView marker, int ms) {
        // The time is clamped to 0..duration. The end can still land before the start, which
        // checkSelection catches.
        ms = Math.max(0, Math.min(this.duration, ms));
        if (marker == this.startMarker) {
            this.startMs = ms;
        } else {
            this.endMs = ms;
        }
        updateDisplay();
    }

    public int markerMs(MarkerView marker) {
        return marker == this.startMarker ? this.startMs : this.endMs;
    }

    /** False, with a message, when the end is not after the start. */
    public boolean checkSelection() {
        if (this.endMs < this.startMs) {
            Toast.makeText(this, "The end must come after the start", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (this.endMs == this.startMs) {
            Toast.makeText(this, "The selection is empty", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** Plays the selection from its start, or pauses it; SelectionStopTask stops it at the end. */
    public void togglePlay() {
        if (this.player.isPlaying()) {
            stopPlaying();
            return;
        }
        if (!checkSelection()) {
            return;
        }
        // Each start seeks to startMs, so pressing play after a pause restarts the selection
        // instead of resuming.
        this.player.seekTo(this.startMs);
        this.player.start();
        this.playButton.setImageResource(R.drawable.pause_but);
        this.handler.postDelayed(this.stopTask, 50);
    }

    public void stopPlaying() {
        // The player is paused only if it is playing; the icon reset and the poll removal happen
        // either way.
        if (this.player.isPlaying()) {
            this.player.pause();
        }
        this.playButton.setImageResource(R.drawable.play_but1);
        this.handler.removeCallbacks(this.stopTask);
    }

    /**
     * Writes the selection to a new file under CacheDirs.tempDir, makes it the song (its length is
     * the copied frames' length) and goes on to the editor, or back to it with RESULT_CHANGED under
     * passcheck.
     */
    public void saveSelection() {
        if (!checkSelection()) {
            return;
        }
        stopPlaying();
        CacheDirs.tempDir.mkdirs();
        File source = new File(this.path);
        File out;
        long length;
        try {
            // The time in the name keeps each cut from overwriting earlier ones. The extension
            // follows the source's container, as cut does.
            out = new File(CacheDirs.tempDir, "cut_" + System.currentTimeMillis()
                    + (AudioCutter.isMp4(source) ? ".m4a" : ".mp3"));
            length = AudioCutter.cut(source, out, this.startMs, this.endMs);
        } catch (IOException e) {
            Toast.makeText(this, "Can not cut this song", Toast.LENGTH_SHORT).show();
            return;
        }
        // No frame or packet started inside the span, so the empty file is deleted.
        if (length == 0) {
            out.delete();
            Toast.makeText(this, "The selection is empty", Toast.LENGTH_SHORT).show();
            return;
        }
        SongInfo song = new SongInfo();
        song.path = out.getAbsolutePath();
        // The duration is the copied length from AudioCutter, not endMs - startMs. The two can
        // differ by up to a frame, for example about 26 ms for MPEG-1 at 44100 Hz.
        song.duration = length;
        MyApplication.instance.addSongInfo(song);
        Intent intent = new Intent(this, VideoPreviewActivity.class);
        intent.putExtra("valuesList", this.valuesList);
        // When passcheck is set, the editor opened this screen for a result. The flag is cleared
        // and RESULT_CHANGED is returned, which makes VideoPreviewActivity.onActivityResult load
        // MyApplication.getSong(). Otherwise a new editor is started with valuesList.
        if (getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).getBoolean("passcheck", false)) {
            getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).edit().putBoolean("passcheck", false).apply();
            setResult(VideoPreviewActivity.RESULT_CHANGED, intent);
        } else {
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onMarkerDown(MarkerView marker, float x) {
        this.touchStartX = x;
        this.touchStartMs = markerMs(marker);
    }

    // x is the finger's raw x; the drag's length on the bar becomes time.
    @Override
    public void onMarkerMove(MarkerView marker, float x) {
        int range = barRange();
        // While the bar has no width, the move is ignored.
        if (range > 0) {
            // Example: a 960-pixel range, a 240000 ms song and a finger 96 pixels right of where
            // it went down give 96 * 240000 / 960 = 24000 ms past the marker's start time. The
            // result is truncated to int.
            setMarker(marker, this.touchStartMs + (int) ((x - this.touchStartX) * this.duration / range));
        }
    }

    @Override
    public void onMarkerUp(MarkerView marker) {
        updateDisplay();
    }

    @Override
    public void onMarkerLeft(MarkerView marker, int steps) {
        // Each D-pad step is 100 ms. Example: 3 steps left from 5000 ms give 4700; setMarker stops
        // the time at 0.
        setMarker(marker, markerMs(marker) - steps * KEY_STEP_MS);
    }

    @Override
    public void onMarkerRight(MarkerView marker, int steps) {
        setMarker(marker, markerMs(marker) + steps * KEY_STEP_MS);
    }

    // D-pad centre on a marker plays (or pauses) the selection, like the play button.
    @Override
    public void onMarkerClick(MarkerView marker) {
        togglePlay();
    }

    // Focus, drawing and key-up need nothing here: the markers are placed in updateDisplay.
    @Override
    public void onMarkerFocus(MarkerView marker) {
    }

    @Override
    public void onMarkerDraw() {
    }

    @Override
    public void onMarkerKeyUp() {
    }
}
