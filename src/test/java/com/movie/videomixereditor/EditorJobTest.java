/*
 * Walks through the editor the way a new user meets it, driving VideoPreviewActivity with three
 * 48-pixel solid photos and a bundled song whose 9038 ms duration is registered with the shadow
 * player. The preview is fed frames in one of two ways. Either the real Create_Images_Service
 * runs, or renderFrames imitates it one frame at a time by adding a path to selectedItems and
 * calling the image callbacks. Other screens are launched as Robolectric activities, and their
 * results are handed back to the editor by hand through receiveResult. Static state in
 * MyApplication and the static stickerView carry data between screens, so setUp rebuilds the photo
 * list, theme and song before each test.
 */
package com.movie.videomixereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import app.audio.media.model.SongInfo;
import app.audio.media.storage.CacheDirs;
import app.model.FrameInfo;
import app.sticker.StickerObject;
import app.sticker.TextSticker;
import app.video.PreviewPagerAdapter;
import app.video.theme.CombinedThemeAdapter;

import com.movie.videomixereditor.Activityy.ImrangeActivity;
import com.movie.videomixereditor.Activityy.TextStickerActivity;
import com.movie.videomixereditor.Activityy.VideoCreateProgressActivity;
import com.movie.videomixereditor.Activityy.VideoPreviewActivity;
import com.movie.videomixereditor.Addallsonglist.AllSonActivity;
import com.movie.videomixereditor.Stickerofgamer.EmojiStickerActivity;
import com.movie.videomixereditor.Videomakerofsong.service.Create_Images_Service;
import com.movie.videomixereditor.Videomakerofsong.service.Create_video_audio_Service;
import com.sticker.StidcfdfkerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The editor as a new user meets it: three photos and a bundled song, the preview, a second
 * theme, a frame, a text and an emoji sticker, then export.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobTest {
    /**
     * The test application, whose static lists setUp clears before refilling them.
     */
    MyApplication app;
    /**
     * The photo paths in selection order. They are sent as "valuesList" and compared with the
     * arrange screen's "values" extra.
     */
    ArrayList<String> photos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // The adapter keeps the first application it saw; each test has a new one.
        CombinedThemeAdapter.app = app;
        MyApplication.selectedImages.clear();
        MyApplication.songInfos.clear();
        // Starts from the first transition and saves it, so getThemeName names that theme.
        MyApplication.currentTheme = c.d.m.TransitionType.values()[0];
        app.saveTheme(MyApplication.currentTheme.toString());
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            // Small 48-pixel squares keep real rendering cheap; red, green and blue keep the three
            // photos distinct.
            File file = png(new File(app.getCacheDir(), "photo" + i + ".png"), colors[i], 48);
            FrameInfo info = new FrameInfo();
            info.path = file.getPath();
            MyApplication.selectedImages.add(info);
            photos.add(info.path);
        }
        // A bundled song as the song picker leaves it: a file, with its real duration.
        File song = new File(app.getCacheDir(), "Sunrise.mp3");
        try (InputStream in = app.getAssets().open("ringtones/Sunrise.mp3")) {
            Files.copy(in, song.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The shadow player's duration and SongInfo.duration are both 9038 ms, so the preview's
        // player and the editor agree on the song's length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(9038, 0));
        SongInfo info = new SongInfo();
        info.path = song.getPath();
        info.duration = 9038;
        // Added through addSongInfo, the same call the song pickers' results feed.
        app.addSongInfo(info);
    }

    static File png(File file, int color, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Advances the main looper's clock by ms, running every message that falls due in that time.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // What Create_Images_Service does per frame, at a pace the test sets.
    void renderFrames(int count) throws Exception {
        // Frames go in the current theme's folder and are numbered by their position in
        // selectedItems. Alternating yellow and cyan makes neighbouring frames differ.
        File dir = new File(CacheDirs.cacheDir, app.getThemeName());
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            File frame = png(new File(dir, app.selectedItems.size() + ".png"), i % 2 == 0 ? Color.YELLOW : Color.CYAN, 48);
            app.selectedItems.add(frame.getPath());
            app.getImageServiceCallback().onImageProgress(app.selectedItems.size() - 1);
            app.getImageServiceCallback().onImageUpdate(app.selectedItems.size() - 1);
        }
    }

    // Runs Create_Images_Service as the editor started it, until all its frames are listed.
    void runImageService(Intent intent) throws Exception {
        Robolectric.buildService(Create_Images_Service.class, intent).create().startCommand(0, 1);
        // Waits up to 600 × 50 ms, 30 s in all, for the 60 frames three photos give. It then idles
        // so the callbacks posted to the main looper run.
        for (int i = 0; i < 600 && app.selectedItems.size() < 60; i++) {
            Thread.sleep(50);
        }
        idle(10);
    }

    /**
     * Sends down, move and up 10 ms apart. A move to the same point acts as a tap, while a move
     * elsewhere drags.
     */
    static void tap(View view, float x, float y, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    static View cell(VideoPreviewActivity editor, int page, int position, int id) {
        // Each pager page is a RecyclerView. Scrolling and idling make sure a view holder exists
        // at position before it is looked up.
        RecyclerView list = (RecyclerView) ((PreviewPagerAdapter) editor.viewPager.getAdapter()).pages[page];
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    VideoPreviewActivity open() {
        // Opens the editor with the photo paths, then idles so its start-up work, including
        // starting the image service, is posted and run.
        Intent open = new Intent(app, VideoPreviewActivity.class).putExtra("valuesList", photos);
        VideoPreviewActivity editor = Robolectric.buildActivity(VideoPreviewActivity.class, open).setup().get();
        idle(100);
        return editor;
    }

    @Test
    public void previewThemeFrameStickersAndExport() throws Exception {
        VideoPreviewActivity editor = open();
        String firstTheme = app.getThemeName();
        // Opening must start Create_Images_Service with the current theme's name and show the
        // loader.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(Create_Images_Service.class.getName(), service.getComponent().getClassName());
        assertEquals(firstTheme, service.getStringExtra("selected_theme"));
        assertEquals(View.VISIBLE, editor.loaderView.getVisibility());

        // The frames arrive: the loader goes and the preview plays them with the song.
        runImageService(service);
        assertEquals(60, app.selectedItems.size());
        assertEquals(View.INVISIBLE, editor.loaderView.getVisibility());
        // Once all frames are listed, the loader hides and the player starts.
        assertTrue(editor.playback.player.isPlaying());
        idle(2000);
        // After 2 s of looper time the preview must have reached at least frame 19; the check
        // after it holds the song within one frame time plus 50 ms of frame × 1000 / FRAME_RATE.
        assertTrue(editor.playback.frame >= 19);
        // The song is where the frame on screen is.
        assertEquals(editor.playback.frame * 1000 / Create_Images_Service.FRAME_RATE,
                editor.playback.player.getCurrentPosition(), 1000 / Create_Images_Service.FRAME_RATE + 50);

        // A second theme: its frames are rendered anew, the old ones deleted.
        editor.findViewById(R.id.editor_tab_themes).performClick();
        // Row 1 of the themes page is a theme other than the current one, so the frames are
        // cleared and rendering restarts.
        cell(editor, 0, 1, R.id.ivThumb).performClick();
        assertNotEquals(firstTheme, app.getThemeName());
        assertTrue(app.selectedItems.isEmpty());
        assertEquals(View.VISIBLE, editor.loaderView.getVisibility());
        service = shadowOf(app).getNextStartedService();
        assertEquals(app.getThemeName(), service.getStringExtra("selected_theme"));
        File oldFrames = new File(CacheDirs.cacheDir, firstTheme);
        // The old frames are deleted in the background, so this polls for up to 2 s.
        for (int i = 0; i < 100 && oldFrames.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(oldFrames.exists());
        runImageService(service);
        assertEquals(View.INVISIBLE, editor.loaderView.getVisibility());

        // A frame overlay.
        editor.findViewById(R.id.editor_tab_frames).performClick();
        // The Frames tab moves the pager to page 1.
        assertEquals(1, editor.viewPager.getCurrentItem());
        cell(editor, 1, 3, R.id.ivThumb).performClick();
        // Row 3 on the frames page gives frame3, puts it in the overlay and ticks that row's
        // checkbox.
        assertEquals(R.drawable.frame3, editor.getFrameRes());
        assertNotNull(editor.frameOverlay.getDrawable());
        assertTrue(((CheckBox) cell(editor, 1, 3, R.id.cbSelect)).isChecked());

        // A text sticker, written in the text sticker screen.
        editor.findViewById(R.id.editor_tab_text).performClick();
        Intent textIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(TextStickerActivity.class.getName(), textIntent.getComponent().getClassName());
        TextStickerActivity text = Robolectric.buildActivity(TextStickerActivity.class, textIntent).setup().get();
        // inputText is static. Setting it and idling lets the screen react before Next is tapped.
        TextStickerActivity.inputText.setText("Hello");
        idle(100);
        text.findViewById(R.id.next).performClick();
        // The text screen's result is delivered to the editor by hand, since the two activities
        // were built separately.
        shadowOf(editor).receiveResult(textIntent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        assertEquals(1, VideoPreviewActivity.stickerView.getStickerCount());
        assertTrue(VideoPreviewActivity.stickerView.stickers.get(0) instanceof TextSticker);

        // An emoji sticker from the picker.
        editor.findViewById(R.id.editor_tab_emoji).performClick();
        Intent emojiIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(EmojiStickerActivity.class.getName(), emojiIntent.getComponent().getClassName());
        // Stands in for the picker: number 1 with a drawable id in "pic". The last test uses
        // number 2 with a file path instead.
        shadowOf(editor).receiveResult(emojiIntent, Activity.RESULT_OK,
                new Intent().putExtra("number", 1).putExtra("pic", R.drawable.emoji_01));
        assertEquals(2, VideoPreviewActivity.stickerView.getStickerCount());

        // Drag the emoji sticker 60 px left.
        StickerObject emoji = VideoPreviewActivity.stickerView.stickers.get(1);
        // Corners come as x, y pairs: c[0], c[1] is one corner and c[4], c[5] the opposite one, so
        // their midpoint is the centre.
        float[] c = emoji.getCorners();
        float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
        tap(VideoPreviewActivity.stickerView, cx, cy, cx - 60, cy);
        // A drag of 60 px left must move the corner by the same 60 px.
        assertEquals(c[0] - 60, emoji.getCorners()[0], 0.5f);

        // Export: the progress screen and the video service with the frame and the stickers.
        editor.findViewById(R.id.editor_export).performClick();
        assertEquals(VideoCreateProgressActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        Intent create = shadowOf(app).getNextStartedService();
        assertEquals(Create_video_audio_Service.class.getName(), create.getComponent().getClassName());
        // The chosen frame reaches Create_video_audio_Service as frame_res.
        assertEquals(R.drawable.frame3, create.getIntExtra("frame_res", -1));
        // The stickers are flattened into one PNG of the output size, transparent where there is
        // no sticker, so corner pixel (0, 0) has alpha 0.
        Bitmap stickers = BitmapFactory.decodeFile(create.getStringExtra("sticker_path"));
        assertEquals(MyApplication.outputWidth, stickers.getWidth());
        assertEquals(MyApplication.outputHeight, stickers.getHeight());
        assertEquals(0, Color.alpha(stickers.getPixel(0, 0)));
        // The emoji sits where it was dragged, scaled to the video's size.
        float scale = MyApplication.outputWidth / (float) VideoPreviewActivity.stickerView.getWidth();
        // scale maps view coordinates to output pixels. For example, a 480-wide output over a
        // 240-wide view doubles each coordinate before the emoji's new centre is checked.
        assertNotEquals(0, Color.alpha(stickers.getPixel((int) ((cx - 60) * scale), (int) (cy * scale))));
        // After export, no sticker is left selected.
        assertNull(VideoPreviewActivity.stickerView.selected);
    }

    @Test
    public void previewWaitsSameThemeKeepsNewOrderRendersAnew() throws Exception {
        VideoPreviewActivity editor = open();
        shadowOf(app).clearStartedServices();
        // Started services are cleared first, so each getNextStartedService below sees only new
        // starts. Three frames (0 to 2) are rendered.
        renderFrames(3);
        idle(1000);
        // Frame 3 is not rendered yet: the preview and the song wait for it, then go on.
        assertEquals(3, editor.playback.frame);
        // With frame 3 not rendered yet, the preview stays on it and the song is paused.
        assertFalse(editor.playback.player.isPlaying());
        renderFrames(57);
        assertTrue(editor.playback.player.isPlaying());
        // Once the remaining 57 frames exist, playback resumes at 300 ms for frame 3, which is 100
        // ms a frame.
        assertEquals(300, editor.playback.player.getCurrentPosition());
        // The theme already chosen: frames kept, nothing rendered again.
        cell(editor, 0, 0, R.id.ivThumb).performClick();
        // Row 0 is the theme already chosen: the 60 frames are kept and no service is started.
        assertEquals(60, app.selectedItems.size());
        assertNull(shadowOf(app).getNextStartedService());

        // FADE -> SEPIA -> FADE -> SEPIA -> ZOOM -> SEPIA: each look is had back, only the chosen
        // extra row is checked, and the left theme's frames are deleted.
        String[] themes = {"SEPIA", "FADE", "SEPIA", "ZOOM", "SEPIA"};
        // Row 3 is SEPIA, an extra theme (theme_type 1), and rows 0 and 2 are FADE and ZOOM, both
        // transitions (theme_type 0). Only row 3's checkbox is ticked, and only while SEPIA is
        // chosen.
        int[] rows = {3, 0, 3, 2, 3};
        for (int i = 0; i < rows.length; i++) {
            // Creates the folder of the theme being left, so its deletion can be checked even when
            // nothing was rendered into it.
            File left = new File(CacheDirs.cacheDir, app.getThemeName());
            left.mkdirs();
            cell(editor, 0, rows[i], R.id.ivThumb).performClick();
            assertEquals(themes[i], shadowOf(app).getNextStartedService().getStringExtra("selected_theme"));
            assertEquals(themes[i].equals("SEPIA") ? 1 : 0, app.preferences.getInt("theme_type", -1));
            assertEquals(themes[i].equals("SEPIA"), ((CheckBox) cell(editor, 0, 3, R.id.cbSelect)).isChecked());
            for (int t = 0; t < 100 && left.exists(); t++) {
                Thread.sleep(20);
            }
            assertFalse(left.exists());
        }

        // Arrange returns a new order: the editor takes it and renders its frames anew.
        editor.findViewById(R.id.editor_tab_arrange).performClick();
        Intent arrange = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(photos, arrange.getStringArrayListExtra("values"));
        // Opening arrange must set passcheck to true in the PROJECT_NAME preferences.
        assertTrue(app.getSharedPreferences("PROJECT_NAME", 0).getBoolean("passcheck", false));
        // Imitates arrange by moving the first photo to the end. The result code 123 is the one
        // the editor must accept as a new order.
        FrameInfo first = MyApplication.selectedImages.remove(0);
        MyApplication.selectedImages.add(first);
        shadowOf(editor).receiveResult(arrange, 123, new Intent());
        assertEquals(first, VideoPreviewActivity.getFrames(editor).get(2));
        assertTrue(app.selectedItems.isEmpty());
        assertEquals(View.VISIBLE, editor.loaderView.getVisibility());
        assertEquals(Create_Images_Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Back from the song picker with no choice: a new video's arrange Done still opens the songs.
        editor.findViewById(R.id.editor_tab_music).performClick();
        Intent music = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(AllSonActivity.class.getName(), music.getComponent().getClassName());
        // The song picker returns cancelled, with no data.
        shadowOf(editor).receiveResult(music, Activity.RESULT_CANCELED, null);
        shadowOf(app).clearNextStartedActivities();
        ImrangeActivity newVideo = Robolectric.buildActivity(ImrangeActivity.class,
                new Intent(app, ImrangeActivity.class).putExtra("values", photos)).setup().get();
        // Done in a newly created arrange screen must still open AllSonActivity, even though the
        // editor's last song pick was cancelled.
        newVideo.findViewById(R.id.toolbardone).performClick();
        assertEquals(AllSonActivity.class.getName(), shadowOf(newVideo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stickerAddedAndDeleted() throws Exception {
        VideoPreviewActivity editor = open();
        // A 480-pixel picture, so the size cap when it is placed is exercised.
        File picture = png(new File(app.getCacheDir(), "sticker.png"), Color.MAGENTA, 480);
        editor.findViewById(R.id.editor_tab_emoji).performClick();
        Intent emoji = shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).receiveResult(emoji, Activity.RESULT_OK,
                new Intent().putExtra("number", 2).putExtra("pic", picture.getPath()));
        StidcfdfkerView view = VideoPreviewActivity.stickerView;
        assertEquals(1, view.getStickerCount());
        // Half the view wide at most, in the middle.
        float[] c = view.stickers.get(0).getCorners();
        // The sticker is scaled to half the view's width and centred horizontally.
        assertEquals(view.getWidth() / 2f, c[4] - c[0], 1f);
        assertEquals(view.getWidth() / 2f, (c[0] + c[4]) / 2, 1f);

        // The scale handle doubles it about its centre.
        float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
        // Drags the corner handle at c[4], c[5] to twice its offset from the centre, so the
        // sticker must double in size.
        tap(view, c[4], c[5], cx + 2 * (c[4] - cx), cy + 2 * (c[5] - cy));
        assertEquals(2 * (c[4] - c[0]), view.stickers.get(0).getCorners()[4] - view.stickers.get(0).getCorners()[0], 1f);

        // Leaving for a sticker screen deselects; a tap on the sticker selects it again, and its
        // delete handle removes it.
        editor.findViewById(R.id.editor_tab_text).performClick();
        // Opening the text screen leaves no sticker selected.
        assertNull(view.selected);
        tap(view, cx, cy, cx, cy);
        assertEquals(view.stickers.get(0), view.selected);
        c = view.selected.getCorners();
        // A tap on the c[0], c[1] corner, the delete handle, removes the selected sticker.
        tap(view, c[0], c[1], c[0], c[1]);
        assertEquals(0, view.getStickerCount());
        // With no sticker, export sends no overlay.
        shadowOf(app).clearStartedServices();
        editor.findViewById(R.id.editor_export).performClick();
        Intent create = shadowOf(app).getNextStartedService();
        assertFalse(create.hasExtra("sticker_path"));
        // With no sticker and no frame, the intent has no sticker_path extra and frame_res is 0.
        assertEquals(0, create.getIntExtra("frame_res", -1));
    }
}
