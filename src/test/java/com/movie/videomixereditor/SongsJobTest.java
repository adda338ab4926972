/*
 * Checks the song picker AllSonActivity and the cutter SongCutctivity under Robolectric. The
 * picker is opened with a valuesList of three image paths, which must reach VideoPreviewActivity
 * unchanged whichever way a song is chosen. Tab 0 lists the bundled songs, and tab 1 lists what
 * MediaProvider returns for the "media" authority. setUp() clears the static
 * MyApplication.songInfos and records every MediaPlayer created, so tests can require that all of
 * them end up released. The player shadow learns a length only through knownSong(), and the song
 * chosen or cut is read back through MyApplication.getSong().
 */
package com.movie.videomixereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.audio.media.model.SongInfo;
import app.audio.media.storage.CacheDirs;

import com.movie.videomixereditor.Activityy.VideoPreviewActivity;
import com.movie.videomixereditor.Addallsonglist.AllSonActivity;
import com.movie.videomixereditor.Musicforcutterme.SongCutctivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Song picker (job 5) and song cutter (job 6). */
@RunWith(RobolectricTestRunner.class)
public class SongsJobTest {
    /**
     * These are the lengths given to the player shadow: 8046 ms shows as 00:08, and 9038 ms as
     * "Length: 00:09".
     */
    static final int CHIME_MS = 8046;
    static final int SUNRISE_MS = 9038;

    /** The device's media store: one storage MP3, one file the picker must leave out. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself: the test sets songPath before
         * registering it, and reads back the last cursor to see that the picker closed it.
         */
        static String songPath;
        static Cursor cursor;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The .wav row must be filtered out; the storage tab's count of 1 in trimFromPicker()
            // depends on it.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.DATA});
            cursor.addRow(new Object[]{songPath});
            cursor.addRow(new Object[]{"/sdcard/Music/voice.wav"});
            return MediaProvider.cursor = cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * A fresh list per test, since JUnit creates a new instance for each test method.
     */
    final ArrayList<String> values = new ArrayList<>(Arrays.asList("/f/1.jpg", "/f/2.jpg", "/f/3.jpg"));
    final ArrayList<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // songInfos is static; without clearing, an earlier test's song would make getSong()
        // non-null in the refusal test.
        MyApplication.songInfos.clear();
        // A device's player throws when prepare() is called on a prepared player; the bundled
        // song's dialog relies on it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(player);
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        });
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // The host's player knows a file's length only when told.
    static void knownSong(File file, int ms) {
        // A preparation delay of zero makes prepare() complete at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    AllSonActivity openPicker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllSonActivity.class).putExtra("valuesList", values);
        AllSonActivity picker = Robolectric.buildActivity(AllSonActivity.class, intent).setup().get();
        // Lets the pager's fragments load and lay out their lists before rows are looked up.
        idle(100);
        return picker;
    }

    static RecyclerView tabList(AllSonActivity picker, int tab) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". The lookup
        // gives null for a page the pager has not created.
        Fragment page = picker.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        return (RecyclerView) page.getView().findViewById(R.id.main_recyclerView);
    }

    @Test
    public void bundledSongChosenOpensEditorWithIt() {
        // temp.mp4 is where a previewed bundled song is written, since its length changes after
        // Sunrise is previewed below, and Bright_Chime.mp3 is the chosen copy. Both get the
        // chime's length, so the player shadow knows either one.
        knownSong(new File(CacheDirs.tempDir, "temp.mp4"), CHIME_MS);
        knownSong(new File(CacheDirs.tempDir, "Bright_Chime.mp3"), CHIME_MS);
        AllSonActivity picker = openPicker();
        assertEquals("Existed Songs", picker.tabLayout.getTabAt(0).getText().toString());
        RecyclerView list = tabList(picker, 0);
        ArrayList<String> names = new ArrayList<>();
        View chime = null;
        int sunrise = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // This relies on every row being laid out; a row without a view holder gives null
            // here.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.online_textView)).getText().toString());
            // Keeps the chime's row to click now, and Sunrise's position for reopening the picker
            // later.
            chime = names.get(i).equals("Bright_Chime") ? row : chime;
            sunrise = names.get(i).equals("Sunrise") ? i : sunrise;
        }
        // Sorted, because the adapter's order is not asserted.
        names.sort(null);
        assertEquals(Arrays.asList("Bright_Chime", "Soft_Pulse", "Sunrise"), names);
        chime.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Bright_Chime", ((TextView) dialog.findViewById(R.id.txt_song)).getText().toString());
        assertEquals("00:08", ((TextView) dialog.findViewById(R.id.end_time)).getText().toString());
        ImageView play = (ImageView) dialog.findViewById(R.id.btn_play);
        // The dialog opens already playing, so the button shows pause.
        assertEquals(R.drawable.pause_but, shadowOf(play.getDrawable()).getCreatedFromResId());
        idle(1500);
        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seekBar);
        // After 1500 ms of playback the bar has passed 1400 and the start label reads 00:01.
        assertTrue(seekBar.getProgress() >= 1400);
        assertEquals("00:01", ((TextView) dialog.findViewById(R.id.start_time)).getText().toString());
        play.performClick();
        assertFalse(AllSonActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_but1, shadowOf(play.getDrawable()).getCreatedFromResId());

        dialog.findViewById(R.id.btn_yes).performClick();
        // Choosing closes the paused preview, and no player is left holding a song.
        idle(0);
        // END on every recorded player means each one was released, the preview included.
        for (MediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        SongInfo song = MyApplication.getSong();
        File copy = new File(CacheDirs.tempDir, "Bright_Chime.mp3");
        assertEquals(copy.getAbsolutePath(), song.path);
        // The copy's size is checked again after the second preview, to show that the copy was
        // left alone.
        assertEquals(48501, copy.length());
        assertEquals(CHIME_MS, song.duration);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(values, next.getStringArrayListExtra("valuesList"));
        assertTrue(picker.isFinishing());

        // Only listening to another song later (the editor's music tab) leaves the chosen one as it is.
        tabList(openPicker(), 0).findViewHolderForAdapterPosition(sunrise).itemView.performClick();
        assertEquals("Sunrise", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_song)).getText().toString());
        assertEquals(54457, new File(CacheDirs.tempDir, "temp.mp4").length());
        assertEquals(48501, copy.length());
        assertEquals(song, MyApplication.getSong());
    }

    // The storage song, as the picker's storage tab lists it.
    File storageSong() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Music"), "Sunrise.mp3");
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("ringtones/Sunrise.mp3")) {
            Files.copy(in, file.toPath());
        }
        knownSong(file, SUNRISE_MS);
        MediaProvider.songPath = file.getAbsolutePath();
        // Registered after songPath is set, so the provider's query returns the new path.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return file;
    }

    @Test
    public void storagePreviewIsReleasedOnCloseAndAnUnreadableSongOpensWithoutPlayback() throws Exception {
        File song = storageSong();
        RecyclerView list = tabList(openPicker(), 1);
        assertTrue(MediaProvider.cursor.isClosed());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MediaPlayer preview = AllSonActivity.mediaPlayer;
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_play).performClick();
        assertFalse(preview.isPlaying());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        idle(0);
        // No closes the dialog and releases the paused preview; END is the released state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview).getState());

        // A device's player throws when an unprepared one is started.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        // ASSERT makes invalid-state calls throw, and addException makes setting this path as a
        // data source throw IOException; the dialog must still open, without playing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(song.getAbsolutePath()), new IOException("unreadable"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sunrise.mp3", ((TextView) dialog.findViewById(R.id.txt_song)).getText().toString());
        assertFalse(AllSonActivity.mediaPlayer.isPlaying());
    }

    static void press(View marker, int keyCode, int times) {
        for (int i = 0; i < times; i++) {
            marker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            marker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    static void drag(View marker, float dx) {
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 10, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100 + dx, 10, 0));
    }

    // Drags a marker by about ms on the cutter's bar.
    static void dragBy(SongCutctivity cutter, View marker, int ms) {
        // Pixels = ms × barRange / duration. Moving the end from 9038 to 5000 ms drags it by −4038
        // ms worth of bar, and rounding to whole pixels is why the check below allows 40 ms.
        drag(marker, (float) ms * cutter.barRange() / cutter.duration);
    }

    SongCutctivity trimFromPicker() throws Exception {
        File song = storageSong();
        AllSonActivity picker = openPicker();
        RecyclerView list = tabList(picker, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Sunrise.mp3", ((TextView) dialog.findViewById(R.id.txt_song)).getText().toString());
        // Trim starts the cutter with the song's path in "stringPath", and the cutter is built
        // from that very intent.
        dialog.findViewById(R.id.btn_trim_audio).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(song.getAbsolutePath(), intent.getStringExtra("stringPath"));
        SongCutctivity cutter = Robolectric.buildActivity(SongCutctivity.class, intent).setup().get();
        idle(100);
        return cutter;
    }

    @Test
    public void storageSongTrimmedBecomesTheSong() throws Exception {
        SongCutctivity cutter = trimFromPicker();
        assertEquals("Length: 00:09", ((TextView) cutter.findViewById(R.id.txt_cut_length)).getText().toString());
        press(cutter.startMarker, KeyEvent.KEYCODE_DPAD_RIGHT, 20);
        // Twenty presses give 2000 ms, so each right-key press moves the start by 100 ms.
        assertEquals(2000, cutter.startMs);
        dragBy(cutter, cutter.endMarker, 5000 - SUNRISE_MS);
        assertEquals(5000, cutter.endMs, 40);
        assertEquals("Start: 00:02", cutter.startText.getText().toString());

        cutter.findViewById(R.id.btn_cut_play).performClick();
        assertTrue(cutter.player.isPlaying());
        // Playback starts at the 2000 ms start and stops at the end marker, about 3000 ms later;
        // the extra 100 ms covers the stop.
        idle(cutter.endMs - 2000 + 100);
        assertFalse(cutter.player.isPlaying());

        cutter.findViewById(R.id.btn_cut_save).performClick();
        // The cut spans about 5000 − 2000 = 3000 ms. At 6 bytes per ms the file comes to about
        // 18000 bytes, checked within 200.
        SongInfo song = MyApplication.getSong();
        File cut = new File(song.path);
        assertTrue(cut.getName().endsWith(".mp3"));
        // 48 kbit/s: about 6 kB a second
        assertEquals(3000, song.duration, 70);
        assertEquals(song.duration * 6, cut.length(), 200);
        Intent next = shadowOf(cutter).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(values, next.getStringArrayListExtra("valuesList"));
    }

    @Test
    public void emptyOrBackwardSelectionIsRefused() throws Exception {
        SongCutctivity cutter = trimFromPicker();
        // Dragging by twice the song's length clamps the end at 0, which gives an empty selection.
        dragBy(cutter, cutter.endMarker, -2 * SUNRISE_MS);
        assertEquals(0, cutter.endMs);
        cutter.findViewById(R.id.btn_cut_save).performClick();
        assertEquals("The selection is empty", ShadowToast.getTextOfLatestToast());
        // Five presses put the start at 500 ms, and the end moves up to about 200 ms, so the end
        // now comes before the start.
        press(cutter.startMarker, KeyEvent.KEYCODE_DPAD_RIGHT, 5);
        dragBy(cutter, cutter.endMarker, 200);
        cutter.findViewById(R.id.btn_cut_save).performClick();
        assertEquals("The end must come after the start", ShadowToast.getTextOfLatestToast());
        // A refused save sets no song, starts nothing and keeps the cutter open.
        assertNull(MyApplication.getSong());
        assertNull(shadowOf(cutter).getNextStartedActivity());
        assertFalse(cutter.isFinishing());
    }
}
