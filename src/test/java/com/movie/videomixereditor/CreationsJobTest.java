/*
 * Tests the screen that lists the MP4 files in CacheDirs.videos, newest modification time first,
 * and opens VideoPlayActivity when a tile is tapped. Clips come from PlayerJobTest.saveClip with
 * chosen modification times, and PlayerJobTest.MediaRows is registered as the "media" content
 * provider. The loading AsyncTask runs its background step inline. Because of that, tiles only
 * needs to idle the main looper for the loaded list and its laid-out grid to appear.
 */
package com.movie.videomixereditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.audio.media.storage.CacheDirs;

import com.movie.videomixereditor.Activityy.MyCreatiivity;
import com.movie.videomixereditor.Activityy.VideoPlayActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** My Creations (job 12): the saved videos, newest first, and the way into the player. */
@RunWith(RobolectricTestRunner.class)
public class CreationsJobTest {
    /**
     * A fixed base for modification times, in milliseconds. Every clip is dated relative to it, so
     * the expected order is known in advance.
     */
    static final long NOW = 1_700_000_000_000L;

    @Before
    public void setUp() {
        // the loading task's background step runs at once; its result still goes through the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // refreshOnResume is static, so it is reset before each test.
        MyCreatiivity.refreshOnResume = false;
        Robolectric.setupContentProvider(PlayerJobTest.MediaRows.class, "media");
    }

    /**
     * Idles 100 ms of the main looper so the load result is delivered and the grid is laid out
     * before it is inspected.
     */
    static RecyclerView tiles(MyCreatiivity list) {
        PlayerJobTest.idle(100);
        return list.findViewById(R.id.recyclerView);
    }

    @Test
    public void creationsJob() throws Exception {
        File older = PlayerJobTest.saveClip("older.mp4", NOW - 60_000);
        File newer = PlayerJobTest.saveClip("newer.mp4", NOW);
        ActivityController<MyCreatiivity> controller = Robolectric.buildActivity(MyCreatiivity.class).setup();
        MyCreatiivity list = controller.get();
        RecyclerView grid = tiles(list);
        // getChildCount counts the laid-out views, so both tiles must be on screen.
        assertEquals(2, grid.getChildCount());
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), list.adapter.paths);
        // one cell each, side by side in the two-column grid
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        // Both tiles share a row, and the second column starts at exactly half the grid's width.
        assertEquals(grid.getWidth() / 2, grid.getChildAt(1).getLeft());

        // the newest tile opens the player on its file
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_item_video_clicker).performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(VideoPlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), open.getStringExtra("videopath"));

        // delete it in the player, come back: one tile left
        controller.pause().stop();
        // The list is paused and stopped as if covered by the player. Its later restart and resume
        // must reload the list without the deleted file.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, open).setup().get();
        // Deletes the open video by answering the delete dialog with the positive button.
        PlayerJobTest.answerDelete(player, DialogInterface.BUTTON_POSITIVE);
        controller.restart().resume();
        grid = tiles(list);
        assertEquals(1, grid.getChildCount());
        assertEquals(Arrays.asList(older.getAbsolutePath()), list.adapter.paths);
    }

    @Test
    public void listsOnlyMp4FilesNewestFirstOrSaysThereAreNone() throws Exception {
        MyCreatiivity list = Robolectric.buildActivity(MyCreatiivity.class).setup().get();
        // With no videos, the adapter is empty, a toast says so, and the no_images view is
        // visible.
        assertEquals(0, tiles(list).getAdapter().getItemCount());
        assertEquals("No Video Files Exist", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_images).getVisibility());

        // modification time decides the order, not the name; other files are left out
        File b = PlayerJobTest.saveClip("b.mp4", NOW);
        // The dates run b, c, a while the names run a, b, c, so a name-ordered list would fail.
        File c = PlayerJobTest.saveClip("c.mp4", NOW - 1_000);
        File a = PlayerJobTest.saveClip("a.mp4", NOW - 2_000);
        File notes = new File(CacheDirs.videos, "notes.txt");
        // notes.txt is the newest file of all, yet it must be left out because only .mp4 files are
        // listed.
        notes.createNewFile();
        notes.setLastModified(NOW + 1_000);
        list = Robolectric.buildActivity(MyCreatiivity.class).setup().get();
        assertEquals(3, tiles(list).getAdapter().getItemCount());
        assertEquals(Arrays.asList(b.getAbsolutePath(), c.getAbsolutePath(), a.getAbsolutePath()), list.adapter.paths);
        // Once videos exist, the no_images view is hidden as INVISIBLE.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.no_images).getVisibility());
    }
}
