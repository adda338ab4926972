/*
 * Shows the chosen photos as a playing preview while Create_Images_Service renders their frames,
 * and collects the edits that export passes on. onCreate copies MyApplication.selectedImages,
 * sizes the preview, and wires the listeners and tabs. It then shows the loader and starts the
 * render service. The service's callbacks hide the loader on the first frame and refresh the
 * preview after that. The tabs and onActivityResult swap the song, reorder the photos (which
 * triggers a new render), or add text and emoji stickers. exportVideo stops playback, saves the
 * stickers as one PNG, opens the progress screen and starts Create_video_audio_Service.
 */
package com.movie.videomixereditor.Activityy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.audio.media.storage.CacheDirs;
import app.listener.HidePreviewRunnable;
import app.listener.PreviewButtonClickListener;
import app.listener.PreviewPlayPauseListener;
import app.listener.StickerListener;
import app.listener.TouchBlockListener;
import app.listener.VideoPreviewTabClickListener;
import app.listener.ViewRefreshRunnable;
import app.model.FrameInfo;
import app.sticker.StickerObject;
import app.sticker.TextSticker;
import app.sticker.service.ImageServiceCallback;
import app.video.PreviewPagerAdapter;
import app.video.PreviewPlayback;
import app.video.theme.CombinedThemeAdapter;
import app.video.theme.ThemeFrameAdapter;

import com.movie.videomixereditor.Custometextviewf;
import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.R;
import com.movie.videomixereditor.Stickerofgamer.EmojiStickerActivity;
import com.movie.videomixereditor.Videomakerofsong.service.Create_Images_Service;
import com.movie.videomixereditor.Videomakerofsong.service.Create_video_audio_Service;
import com.sticker.StidcfdfkerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The editor: a live preview of the rendered frames with the song, the theme and frame lists,
 * the stickers over the preview, and the tabs that lead to the song, arrange and sticker screens.
 * Export hands the chosen frame and the stickers to Create_video_audio_Service.
 */
public class VideoPreviewActivity extends AppCompatActivity implements ImageServiceCallback {
    public static final int REQUEST_SONG = 200;
    public static final int REQUEST_ARRANGE = 500;
    public static final int REQUEST_TEXT = 100;
    public static final int REQUEST_EMOJI = 300;
    /**
     * SongCutctivity returns this code when the editor opened it under passcheck. onActivityResult
     * acts on song and arrange results only with this code, and on sticker results only with
     * RESULT_OK.
     */
    public static final int RESULT_CHANGED = 123;

    /**
     * The progress screen stops the services through this, so it stays set after the editor goes.
     */
    public static VideoPreviewActivity instance;
    /**
     * Static so that deselectSticker can reach it without an activity; each onCreate replaces it
     * with the new editor's view.
     */
    public static StidcfdfkerView stickerView;

    public MyApplication app;
    // The chosen photos, in the order of MyApplication.selectedImages; selectedValues their paths for the
    // song and arrange screens.
    public ArrayList<FrameInfo> frames = new ArrayList<>();
    public ArrayList<String> selectedValues;
    public ViewPager viewPager;
    public View loaderView;
    public ImageView frameOverlay;
    public TextView playPauseButton;
    public PreviewPlayback playback;
    public CombinedThemeAdapter themeAdapter;
    public ThemeFrameAdapter frameAdapter;
    // 1 text sticker, 2 song, 3 emoji sticker, 4 arrange: the screen the last tab leads to.
    public int nextStep;
    // The chosen frame overlay's drawable id; frame_none means none.
    public int frameRes = R.drawable.frame_none;

    // Accessors used by the tab listener.
    public static void deselectSticker() {
        stickerView.clearSelection();
    }

    /**
     * Writes to the same PROJECT_NAME preferences from which SongCutctivity reads passcheck.
     */
    public static void savePreferenceFlag(VideoPreviewActivity activity, String key, boolean value) {
        activity.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static ArrayList<String> getSelectedValues(VideoPreviewActivity activity) {
        return activity.selectedValues;
    }

    public static void setSelectedValues(VideoPreviewActivity activity, ArrayList<String> values) {
        activity.selectedValues = values;
    }

    public static ArrayList<FrameInfo> getFrames(VideoPreviewActivity activity) {
        return activity.frames;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        instance = this;
        app = MyApplication.instance;
        frames.addAll(MyApplication.selectedImages);
        selectedValues = getIntent().getStringArrayListExtra("valuesList");
        // A missing valuesList extra becomes an empty list, so the list always starts out
        // non-null.
        if (selectedValues == null) {
            selectedValues = new ArrayList<>();
        }

        // The preview keeps the video's aspect, so the stickers map onto the output frames, and
        // leaves room for the bars and the lists below it.
        View previewArea = findViewById(R.id.editor_preview_area);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // The height comes from the width at the video's aspect, with integer division. Example: a
        // 1080x1920 screen at density 3 with a 9:16 aspect gives 1080 * 16 / 9 = 1920. That
        // exceeds the room of 1920 - 840 = 1080, so the height becomes 1080 and the width 1080 * 9
        // / 16 = 607.
        int height = width * MyApplication.aspectHeight / MyApplication.aspectWidth;
        int room = metrics.heightPixels - (int) (280 * metrics.density);
        if (height > room) {
            height = room;
            width = room * MyApplication.aspectWidth / MyApplication.aspectHeight;
        }
        previewArea.getLayoutParams().width = width;
        previewArea.getLayoutParams().height = height;

        loaderView = findViewById(R.id.editor_loader);
        loaderView.setOnTouchListener(new TouchBlockListener(this));
        frameOverlay = (ImageView) findViewById(R.id.editor_frame_overlay);
        stickerView = (StidcfdfkerView) findViewById(R.id.editor_sticker_view);
        stickerView.setStickerChangeListener(new StickerListener(this));
        playback = new PreviewPlayback((ImageView) findViewById(R.id.editor_preview_image));
        playback.setSong(MyApplication.getSong());
        playPauseButton = (TextView) findViewById(R.id.editor_play_pause);
        playPauseButton.setOnClickListener(new PreviewPlayPauseListener(this));
        findViewById(R.id.editor_export).setOnClickListener(new PreviewButtonClickListener(this));

        themeAdapter = new CombinedThemeAdapter(this);
        frameAdapter = new ThemeFrameAdapter(this);
        viewPager = (ViewPager) findViewById(R.id.editor_pager);
        // The pager has two pages, each a horizontal list: themes first, frames second.
        viewPager.setAdapter(new PreviewPagerAdapter(makeList(themeAdapter), makeList(frameAdapter)));

        // The tab listener reads these Integer tags (3 is not used).
        int[] tabIds = {R.id.editor_tab_themes, R.id.editor_tab_frames, R.id.editor_tab_music,
                R.id.editor_tab_arrange, R.id.editor_tab_text, R.id.editor_tab_emoji};
        int[] tags = {0, 1, 2, 4, 5, 6};
        VideoPreviewTabClickListener tabListener = new VideoPreviewTabClickListener(this);
        for (int i = 0; i < tabIds.length; i++) {
            View tab = findViewById(tabIds[i]);
            tab.setTag(tags[i]);
            tab.setOnClickListener(tabListener);
        }

        // Frames of an earlier visit are not these photos' frames: render them anew.
        app.selectedItems.clear();
        // The loader must be visible before the service starts, because onImageUpdate reads a
        // visible loader as "no frame shown yet" and hides it on the first update.
        restartPreview();
        startImageService();
    }

    /**
     * Builds each pager page in code as a horizontal, non-reversed RecyclerView around the given
     * adapter.
     */
    public RecyclerView makeList(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When MyApplication.playerClosed is set, returning to the editor finishes it before the
        // callback is registered or playback starts.
        if (MyApplication.playerClosed) {
            finish();
            return;
        }
        // Set here, not in onCreate: the progress screen clears it when it stops.
        app.setImageServiceCallback(this);
        // The preview plays whenever the editor is in front.
        setPlaying(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setPlaying(false);
    }

    @Override
    protected void onDestroy() {
        // Releases the playback and stops the frame renderer together with the editor.
        playback.release();
        stopService(new Intent(this, Create_Images_Service.class));
        super.onDestroy();
    }

    /**
     * The button names the next action, so while the preview plays it reads editor_pause.
     */
    public void setPlaying(boolean play) {
        if (play) {
            playback.play();
        } else {
            playback.pause();
        }
        playPauseButton.setText(play ? R.string.editor_pause : R.string.editor_play);
    }

    public void startImageService() {
        Intent intent = new Intent(this, Create_Images_Service.class);
        // The renderer receives the current theme by name in the selected_theme extra.
        intent.putExtra("selected_theme", app.getThemeName());
        startService(intent);
    }

    // The frames are gone (theme change, new order): back to the loader until new ones arrive.
    public void restartPreview() {
        playback.restart();
        loaderView.setVisibility(View.VISIBLE);
    }

    public int getFrameRes() {
        return frameRes;
    }

    // Shows the chosen overlay over the preview; frame_none shows none.
    public void setFrame(int res) {
        frameRes = res;
        if (res == R.drawable.frame_none) {
            frameOverlay.setImageDrawable(null);
        } else {
            frameOverlay.setImageResource(res);
        }
    }

    // Opens the sticker screen that the last tab chose.
    public void proceedToNext() {
        // Only 1 and 3 open a screen here; any other value of nextStep does nothing.
        if (nextStep == 1) {
            startActivityForResult(new Intent(this, TextStickerActivity.class), REQUEST_TEXT);
        } else if (nextStep == 3) {
            startActivityForResult(new Intent(this, EmojiStickerActivity.class), REQUEST_EMOJI);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The music and arrange tabs set it; a cancelled pick must not leave it set.
        savePreferenceFlag(this, "passcheck", false);
        if (requestCode == REQUEST_SONG && resultCode == RESULT_CHANGED) {
            // setSong, restart and refresh run in this order, so the new song plays from the start
            // over the current frames.
            playback.setSong(MyApplication.getSong());
            playback.restart();
            playback.refresh();
        } else if (requestCode == REQUEST_ARRANGE && resultCode == RESULT_CHANGED) {
            // The arrange screen changed MyApplication.selectedImages. frames is rebuilt from it
            // and the rendered items are dropped before rendering anew, the same steps onCreate
            // takes.
            frames.clear();
            frames.addAll(MyApplication.selectedImages);
            app.selectedItems.clear();
            restartPreview();
            startImageService();
        } else if (requestCode == REQUEST_TEXT && resultCode == RESULT_OK) {
            // TextStickerActivity leaves its preview view in a static field, and drawView turns
            // that view into the sticker's bitmap.
            stickerView.addSticker(new TextSticker(drawView(TextStickerActivity.previewText)));
        } else if (requestCode == REQUEST_EMOJI && resultCode == RESULT_OK) {
            Bitmap bitmap;
            // A number of 1 means pic is a drawable resource id; any other number means pic is a
            // file path.
            if (data.getIntExtra("number", 0) == 1) {
                bitmap = BitmapFactory.decodeResource(getResources(), data.getIntExtra("pic", 0));
            } else {
                bitmap = BitmapFactory.decodeFile(data.getStringExtra("pic"));
            }
            stickerView.addSticker(new StickerObject(bitmap));
        }
    }

    // The text sticker as the editor showed it: its laid-out view drawn into a bitmap.
    public Bitmap drawView(Custometextviewf view) {
        // A view that was never laid out has zero width, and createBitmap rejects a zero size. So
        // the view is first measured at its natural size and laid out at 0,0.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void onImageProgress(int position) {
        // Only onImageUpdate acts: both come for every frame.
    }

    @Override
    public void onImageUpdate(int position) {
        // A visible loader means this is the first frame since restartPreview, so the loader is
        // hidden; later frames only refresh. runOnUiThread moves the view work to the main thread,
        // whichever thread the service calls from.
        if (loaderView.getVisibility() == View.VISIBLE) {
            runOnUiThread(new HidePreviewRunnable(this));
        } else {
            runOnUiThread(new ViewRefreshRunnable(this));
        }
    }

    public void exportVideo() {
        // Clears the sticker selection before the stickers are drawn into the PNG, and stops the
        // preview.
        deselectSticker();
        setPlaying(false);
        Intent intent = new Intent(this, Create_video_audio_Service.class);
        // A value of 0 tells the service there is no frame overlay.
        intent.putExtra("frame_res", frameRes == R.drawable.frame_none ? 0 : frameRes);
        // With no stickers, no PNG is written and sticker_path stays unset.
        if (stickerView.getStickerCount() != 0) {
            try {
                intent.putExtra("sticker_path", saveStickers());
            } catch (IOException e) {
                Toast.makeText(this, "Unable to save the stickers", Toast.LENGTH_SHORT).show();
                // A failed save starts nothing: neither the progress screen nor the service.
                return;
            }
        }
        startActivity(new Intent(this, VideoCreateProgressActivity.class));
        startService(intent);
    }

    // The stickers as placed, scaled from the preview to a transparent PNG of the video's size.
    public String saveStickers() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(MyApplication.outputWidth, MyApplication.outputHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scales from preview pixels to output pixels. Example: a 640x360 sticker view and a
        // 1280x720 output draw every sticker at twice its size and offset.
        canvas.scale(MyApplication.outputWidth / (float) stickerView.getWidth(),
                MyApplication.outputHeight / (float) stickerView.getHeight());
        stickerView.drawStickers(canvas);
        CacheDirs.tempDir.mkdirs();
        // The name is fixed, so each export overwrites the previous PNG.
        File file = new File(CacheDirs.tempDir, "stickers.png");
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
