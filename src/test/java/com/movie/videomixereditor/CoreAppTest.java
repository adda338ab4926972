/*
 * Tests the application-wide helpers: listing the bundled ringtone assets, recording which song
 * becomes the soundtrack, formatting times, and detecting a running service. Each test gets its
 * context either from a plain FragmentActivity built by Robolectric or from the test application.
 * The soundtrack test follows a fixed order for every song source. It first registers a duration
 * for the file with ShadowMediaPlayer through addMedia. Only then does it choose the song, so the
 * duration the song is given can be checked.
 */
package com.movie.videomixereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import a.b.i.a.AppHelpers;
import app.audio.media.storage.CacheDirs;
import app.audio.picker.SongListAdapter;
import app.audio.picker.SongListAdapter2;
import app.audio.picker.SongPickAdapter;
import app.audio.picker.SongSelectListener;
import app.audio.picker.UseSongClickListener;
import app.audio.ringtone.RingtoneInfo;

import com.movie.videomixereditor.Addallsonglist.AllSonActivity;
import com.movie.videomixereditor.Videomakerofsong.service.Create_video_audio_Service;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The application object and the shared helpers every screen calls. */
@RunWith(RobolectricTestRunner.class)
public class CoreAppTest {

    @Test
    public void ringtoneAssetsAreListedByFileName() throws Exception {
        // A plain FragmentActivity supplies the context, and with it the asset manager, that
        // listBundledSongs reads from.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        for (RingtoneInfo info : AppHelpers.listBundledSongs(activity)) {
            names.add(info.fileName);
        }
        List<String> expected = new ArrayList<>();
        // The expected list is the raw AssetManager listing of the ringtones folder. The test
        // therefore requires listBundledSongs to keep both the file names and their order.
        Collections.addAll(expected, activity.getAssets().list("ringtones"));
        // This guards against a pass by default, since two empty lists would also compare equal.
        assertFalse(expected.isEmpty());
        assertEquals(expected, names);
    }

    @Test
    public void theSongChosenLastIsTheSoundTrack() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // songInfos is static and outlives each test. Clearing it makes getSong reflect only the
        // three choices made below.
        MyApplication.songInfos.clear();
        // a bundled song, through the picker's asset copy
        SongPickAdapter pick = new SongPickAdapter(new ArrayList<>(), activity, new ArrayList<>());
        // The adapter is built with empty lists and then handed the real bundled list, so index 0
        // below is the first asset.
        pick.songs = AppHelpers.listBundledSongs(activity);
        // The copy is expected in CacheDirs.tempDir under the asset's own name. Registering 7000
        // ms for that path is what lets the shadow player report the copy's duration.
        File temp = new File(CacheDirs.tempDir, pick.songs.get(0).fileName);
        addMedia(temp, 7000);
        assertTrue(pick.saveAssetAsSong(0));
        assertEquals(temp.getAbsolutePath(), MyApplication.getSong().path);
        assertEquals(7000, MyApplication.getSong().duration);

        // a storage song
        File storage = makeFile("storage.mp3");
        // Each source gets a different duration (7000, 4000, 9000 ms), so the asserts can tell
        // which song getSong returned.
        addMedia(storage, 4000);
        // AllSonActivity.dialog is a static field; it is given a created, unshown dialog before
        // the storage listener's click runs.
        AllSonActivity.dialog = new AlertDialog.Builder(activity).create();
        // A null view is passed because the listener was already constructed with the file to use.
        new SongSelectListener(new SongListAdapter(new ArrayList<>(), activity, new ArrayList<>()), storage).onClick(null);
        assertEquals(storage.getAbsolutePath(), MyApplication.getSong().path);
        assertEquals(4000, MyApplication.getSong().duration);

        // a downloaded song
        File online = makeFile("online.mp3");
        addMedia(online, 9000);
        // The last choice wins: after this click getSong holds the downloaded song and its 9000 ms
        // duration.
        new UseSongClickListener(new SongListAdapter2(new ArrayList<>(), activity, new ArrayList<>()), online).onClick(null);
        assertEquals(online.getAbsolutePath(), MyApplication.getSong().path);
        assertEquals(9000, MyApplication.getSong().duration);
    }

    @Test
    public void formatTimeShowsMinutesAndSeconds() {
        // The input is in milliseconds and is truncated, so 59999 ms (59.999 s) shows as 00:59,
        // not 01:00.
        assertEquals("00:00", CacheDirs.formatTime(0));
        assertEquals("00:59", CacheDirs.formatTime(59999));
        // Minutes do not roll over into hours: 3725000 ms is 3725 s, which is 62 min 5 s, shown as
        // 62:05.
        assertEquals("62:05", CacheDirs.formatTime(3725000));
    }

    @Test
    public void isServiceRunningFindsOnlyRunningServices() {
        Context context = RuntimeEnvironment.getApplication();
        // With no services registered on the shadow ActivityManager, the check must report false.
        assertFalse(MyApplication.isServiceRunning(context, Create_video_audio_Service.class));
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, Create_video_audio_Service.class);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow's running-service list now holds one entry whose component names the service
        // class, and that is the entry the second check must find.
        shadowOf(manager).setServices(Collections.singletonList(info));
        assertTrue(MyApplication.isServiceRunning(context, Create_video_audio_Service.class));
    }

    private static File makeFile(String name) throws Exception {
        // mkdirs comes first because tempDir may not exist yet in a fresh test run. The 16 zero
        // bytes only make the file real; its duration comes from the shadow player.
        CacheDirs.tempDir.mkdirs();
        File file = new File(CacheDirs.tempDir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
        return file;
    }

    /**
     * Registers the duration for the file's absolute path. The MediaInfo's second argument is
     * ShadowMediaPlayer's preparation delay, set to 0 here.
     */
    private static void addMedia(File file, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }
}
