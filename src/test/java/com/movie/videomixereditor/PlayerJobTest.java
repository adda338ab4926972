/*
 * Plays a real 3 s clip through VideoPlayActivity under Robolectric and checks its controls,
 * sharing, Home button and delete dialog. saveClip() copies the bundled clip into CacheDirs.videos
 * and tells the media shadows its duration under its absolute path. play() launches the activity
 * with that path as the "videopath" extra, prepares a separate MediaPlayer on the same file and
 * passes it to the VideoView's prepared listener; the same player is reused later for the
 * completion callback. MediaRows, registered under the "media" authority, records every delete the
 * activity sends to the media store.
 */
package com.movie.videomixereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.audio.media.storage.CacheDirs;

import com.movie.videomixereditor.Activityy.Home_activity;
import com.movie.videomixereditor.Activityy.MyCreatiivity;
import com.movie.videomixereditor.Activityy.VideoPlayActivity;
import com.movie.videomixereditor.Activityy.VideoPreviewActivity;
import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** The player (job 11): playback controls, sharing and deleting a saved video. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobTest {
    static final int CLIP_MS = 3000;

    // Copies the bundled 3 s clip into the saved-videos folder; the host's media shadows learn its
    // real duration, as a device would read it from the file.
    static File saveClip(String name, long modified) throws Exception {
        CacheDirs.videos.mkdirs();
        File file = new File(CacheDirs.videos, name);
        try (InputStream in = PlayerJobTest.class.getResourceAsStream("/player/clip.mp4")) {
            // Files.copy without REPLACE_EXISTING throws if the file exists, so the delete test
            // saves the same name again only after the earlier copy is gone.
            Files.copy(in, file.toPath());
        }
        file.setLastModified(modified);
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + CLIP_MS);
        // Both shadows look the clip up by this exact path string, so the activity has to open the
        // file by the same absolute path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        return file;
    }

    static void idle(long ms) {
        // Advancing the paused main looper by ms runs the progress updates and other callbacks
        // posted within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // The device's media provider, as far as the player uses it: it records the rows asked to go.
    public static class MediaRows extends ContentProvider {
        public final List<String> deleted = new ArrayList<>();

        @Override
        public int delete(Uri uri, String where, String[] args) {
            // The uri, selection and arguments are joined into one string, so the delete test can
            // compare a whole call exactly.
            deleted.add(uri + " " + where + " " + Arrays.toString(args));
            // Reports one row as removed.
            return 1;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] c, String w, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int update(Uri u, ContentValues v, String w, String[] a) { return 0; }
    }

    MediaRows mediaRows;
    MediaPlayer mediaPlayer;

    // Opens the player on a file and lets the host's VideoView report the file prepared.
    VideoPlayActivity play(File video) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("videopath", video.getAbsolutePath());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(video.getAbsolutePath());
        mediaPlayer.prepare();
        ShadowVideoView view = shadowOf(player.videoView);
        // The shadow VideoView reports this duration, which becomes the seek bar's maximum of
        // 3000.
        view.setDuration(CLIP_MS);
        view.getOnPreparedListener().onPrepared(mediaPlayer);
        // Lets work posted while playback starts run before the caller checks state.
        idle(50);
        return player;
    }

    static String text(VideoPlayActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    static int icon(VideoPlayActivity player) {
        // The shadow drawable records the resource it was created from, which identifies the icon
        // on show.
        return shadowOf(((ImageView) player.findViewById(R.id.ivPlayPause)).getDrawable()).getCreatedFromResId();
    }

    @Before
    public void setUp() {
        // The flag is static, so it is cleared first; otherwise the delete test's final check
        // could pass on a value left over from earlier.
        MyCreatiivity.refreshOnResume = false;
        // Registering under the "media" authority routes MediaStore URIs, such as the external
        // Files URI, to MediaRows.
        mediaRows = Robolectric.setupContentProvider(MediaRows.class, "media");
    }

    @Test
    public void playerJob() throws Exception {
        File video = saveClip("newer.mp4", System.currentTimeMillis());
        VideoPlayActivity player = play(video);
        SeekBar bar = player.findViewById(R.id.sbVideo);
        assertTrue(player.videoView.isPlaying());
        assertEquals(R.drawable.ic_round_pause, icon(player));
        assertEquals(CLIP_MS, bar.getMax());

        // pause, then drag the bar to three quarters: playback moves there
        player.findViewById(R.id.ivPlayPause).performClick();
        assertFalse(player.videoView.isPlaying());
        assertEquals(R.drawable.ic_play_button, icon(player));
        // x sits three quarters of the way along the track inside the paddings, about 2250 ms of
        // 3000.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.75f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, bar.getHeight() / 2f, 0));
        }
        int target = bar.getProgress();
        assertTrue("dragged to " + target, target >= 2000 && target < 2500);
        // An equal position shows that dragging while paused seeks the video itself.
        assertEquals(target, player.videoView.getCurrentPosition());

        // play again: the icon, the bar and both labels follow playback; the end shows play
        player.findViewById(R.id.list_item_video_clicker).performClick();
        // Labels use mm:ss, so the position, 2000 to 2499 ms, shows 00:02 and the 3000 ms length
        // shows 00:03.
        idle(300);
        assertEquals(R.drawable.ic_round_pause, icon(player));
        assertEquals("00:02", text(player, R.id.tvDuration1));
        assertEquals("00:03", text(player, R.id.tvDuration));
        assertEquals(target, bar.getProgress());
        // The completion callback gets the same player that was passed to onPrepared; afterwards
        // the position label shows the full 00:03.
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(mediaPlayer);
        assertEquals(R.drawable.ic_play_button, icon(player));
        assertEquals("00:03", text(player, R.id.tvDuration1));

        // share to any app: a chooser over the file, served by the FileProvider
        player.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the shared URI back through the content resolver yields the file's full byte
        // count, so the provider serves the saved file.
        assertEquals(video.length(), player.getContentResolver().openInputStream(stream).readAllBytes().length);
        // an installed app gets it; a missing one is named
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing the package in the shadow package manager makes the activity find it
        // installed.
        shadowOf(player.getPackageManager()).installPackage(whatsApp);
        player.findViewById(R.id.imgWhatsApp).performClick();
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        // The targeted send carries the same stream URI as the general share.
        assertEquals(stream, send.getParcelableExtra(Intent.EXTRA_STREAM));
        player.findViewById(R.id.imgFacebook).performClick();
        assertEquals("Please Install Facebook", ShadowToast.getTextOfLatestToast());
        // A missing app starts nothing; only the toast names it.
        assertNull(shadowOf(player).getNextStartedActivity());

        // Home: the screens under the player (a video just made, or My Creations) finish as they
        // come back, down to Home, whose buttons start a new path.
        List<ActivityController<?>> under = Arrays.asList(Robolectric.buildActivity(GallereActivity.class),
                Robolectric.buildActivity(VideoPreviewActivity.class), Robolectric.buildActivity(MyCreatiivity.class));
        for (ActivityController<?> screen : under) {
            // Each screen is created and left stopped, as screens beneath the player would be.
            screen.setup().pause().stop();
        }
        player.findViewById(R.id.home_button).performClick();
        assertTrue(player.isFinishing());
        for (ActivityController<?> screen : under) {
            // On coming back, each lower screen finishes itself, which walks the stack down to
            // Home.
            assertTrue(screen.restart().start().resume().get().isFinishing());
        }
        Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
        home.findViewById(R.id.btn_video_maker).performClick();
        // A gallery opened afterwards from a fresh Home stays open, so the finish-on-return state
        // ends at Home.
        assertFalse(Robolectric.buildActivity(GallereActivity.class).setup().get().isFinishing());
    }

    @Test
    public void deleteAsksThenRemovesFileAndRowOrWarnsIfGone() throws Exception {
        File video = saveClip("newer.mp4", System.currentTimeMillis());
        VideoPlayActivity player = play(video);
        answerDelete(player, DialogInterface.BUTTON_NEGATIVE);
        // The delete click stops playback; choosing cancel neither resumes it nor touches the
        // file.
        assertFalse(player.videoView.isPlaying());
        assertTrue(video.exists());

        // Removing the file first makes the confirmed delete fail: a warning toast, no media row
        // deleted, and the player stays open.
        video.delete();
        answerDelete(player, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Video Does Not Delete...", ShadowToast.getTextOfLatestToast());
        assertTrue(mediaRows.deleted.isEmpty());
        assertFalse(player.isFinishing());

        video = saveClip("newer.mp4", System.currentTimeMillis());
        answerDelete(player, DialogInterface.BUTTON_POSITIVE);
        assertFalse(video.exists());
        // The media row is deleted by _data=? with the canonical path, against the external Files
        // URI; a second entry in the list would mean a repeated delete.
        assertEquals(Arrays.asList(MediaStore.Files.getContentUri("external") + " _data=? [" + video.getCanonicalPath() + "]"), mediaRows.deleted);
        assertEquals("Video Delete Successfully...", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
        assertTrue(MyCreatiivity.refreshOnResume);
    }

    /**
     * Clicks delete, answers the newest dialog with the given button, and idles 50 ms so the work
     * the answer posts can run.
     */
    static void answerDelete(VideoPlayActivity player, int button) {
        player.findViewById(R.id.player_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(50);
    }
}
