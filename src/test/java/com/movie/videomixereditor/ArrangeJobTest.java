/*
 * Drives ImrangeActivity's DynamicGridView with synthetic touch events on Robolectric's main
 * looper. It checks that the order shown, the adapter's data, the activity's lists and
 * MyApplication.selectedImages agree after drags and deletes. open builds the activity from a
 * "values" extra; drag performs a long press, ten moves and a release; deleteAt clicks a cell's
 * delete button. Each helper idles the looper afterwards, so posted work and animations finish
 * before the asserts.
 */
package com.movie.videomixereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.main.media.adapter.BaseGridAdapter;
import app.model.FrameInfo;

import com.movie.videomixereditor.Activityy.ImrangeActivity;
import com.movie.videomixereditor.Activityy.VideoPreviewActivity;
import com.movie.videomixereditor.Addallsonglist.AllSonActivity;
import com.movie.videomixereditor.Videomakerofsong.dynamicgrid.DynamicGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArrangeJobTest {

    static ActivityController<ImrangeActivity> open(String... paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImrangeActivity.class);
        intent.putExtra("values", new ArrayList<>(Arrays.asList(paths)));
        // setup() takes the activity through create, start and resume before the grid is read.
        ActivityController<ImrangeActivity> controller = Robolectric.buildActivity(ImrangeActivity.class, intent).setup();
        idle(Duration.ofMillis(100));
        return controller;
    }

    // In slices, so tasks posted on the way (tap, then long press; animation frames) run too.
    static void idle(Duration duration) {
        // One second is 50 slices of 20 ms.
        for (long ms = 0; ms < duration.toMillis(); ms += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static float[] centre(DynamicGridView grid, int position) {
        // Child views are indexed from the first visible position, so a position is converted
        // before getChildAt.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        return new float[]{cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f};
    }

    static void touch(DynamicGridView grid, long down, int action, float[] at) {
        // Every event of a gesture carries the same down time; only the event time moves on.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Long press, drag in small steps, let go: the way a finger moves a cell. Returns the largest
     * offset at which a shifting cell was seen on the way.
     */
    static float drag(DynamicGridView grid, int from, int to) {
        float[] start = centre(grid, from);
        float[] end = centre(grid, to);
        long down = SystemClock.uptimeMillis();
        touch(grid, down, MotionEvent.ACTION_DOWN, start);
        // A second without moves outlasts the long-press timeout, so the grid is in edit mode
        // before the drag.
        idle(Duration.ofSeconds(1));
        assertTrue("a long press enters edit mode", grid.isEditMode());
        float shift = 0;
        for (int step = 1; step <= 10; step++) {
            // Step s of 10 puts the finger s/10 of the way along, e.g. step 5 is exactly halfway
            // between the two centres.
            touch(grid, down, MotionEvent.ACTION_MOVE, new float[]{
                    start[0] + (end[0] - start[0]) * step / 10, start[1] + (end[1] - start[1]) * step / 10});
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Translations are read before the next idle, while the cells are still sliding.
                shift = Math.max(shift, Math.abs(grid.getChildAt(i).getTranslationX()) + Math.abs(grid.getChildAt(i).getTranslationY()));
            }
            idle(Duration.ofMillis(20));
        }
        touch(grid, down, MotionEvent.ACTION_UP, end);
        idle(Duration.ofSeconds(1));
        return shift;
    }

    static void deleteAt(ImrangeActivity activity, int position) {
        // Uses the position as a child index, which holds while all cells are visible from
        // position 0.
        ViewGroup cell = (ViewGroup) activity.dynamicGrid.getChildAt(position);
        cell.findViewById(R.id.grid_delete_img).performClick();
        idle(Duration.ofMillis(100));
    }

    static List<String> saved() {
        List<String> paths = new ArrayList<>();
        for (FrameInfo frame : MyApplication.selectedImages) {
            paths.add(frame.path);
        }
        return paths;
    }

    @Test
    public void dragDeleteAndDoneSaveTheShownOrder() {
        // Frames advance with the clock, so the cells are seen sliding.
        ShadowChoreographer.setPaused(true);
        // With a 16 ms frame delay, each 20 ms idle slice lets an animation frame run.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ImrangeActivity activity = open("/p/a.jpg", "/p/b.jpg", "/p/c.jpg", "/p/d.jpg").get();
        DynamicGridView grid = activity.dynamicGrid;
        assertEquals(4, grid.getChildCount());

        // Dragging d from position 3 to 0 puts it first and shifts a, b and c one place on.
        assertTrue("the other cells slide over", drag(grid, 3, 0) > 0);
        assertFalse("the drop ends edit mode", grid.isEditMode());
        assertEquals(Arrays.asList("/p/d.jpg", "/p/a.jpg", "/p/b.jpg", "/p/c.jpg"), activity.gridAdapter.data);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            assertEquals("cells are back in place and shown", View.VISIBLE, cell.getVisibility());
            assertEquals(0f, cell.getTranslationX() + cell.getTranslationY(), 0f);
        }

        // The cell shown last now holds c: deleting it must remove c, not the old fourth photo.
        deleteAt(activity, 3);
        assertEquals(Arrays.asList("/p/d.jpg", "/p/a.jpg", "/p/b.jpg"), activity.gridAdapter.data);

        activity.findViewById(R.id.toolbardone).performClick();
        // Done copies the shown order into MyApplication.selectedImages.
        assertEquals(Arrays.asList("/p/d.jpg", "/p/a.jpg", "/p/b.jpg"), saved());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllSonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getStringArrayListExtra("valuesList").size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reorderKeepsTheOthersInOrderBothWays() {
        // The same photo twice, as the gallery allows: each copy keeps its own id.
        List<String> items = Arrays.asList("a", "b", "a", "c", "d");
        BaseGridAdapter adapter = new BaseGridAdapter(RuntimeEnvironment.getApplication(), items, 3) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        };
        // b moves from 1 to 4 and the items after it shift back. Ids travel with their items, so
        // the two a's keep 0 and 2.
        adapter.reorderItems(1, 4);
        assertEquals(Arrays.asList("a", "a", "c", "d", "b"), adapter.data);
        assertEquals(Arrays.asList(0L, 2L, 3L, 4L, 1L), adapter.ids);
        // d moves from 3 to the front and the items before it shift on, ids included.
        adapter.reorderItems(3, 0);
        assertEquals(Arrays.asList("d", "a", "a", "c", "b"), adapter.data);
        assertEquals(Arrays.asList(4L, 0L, 2L, 3L, 1L), adapter.ids);

        // Through the grid: dragging forward keeps the activity's list in the grid's order.
        ImrangeActivity activity = open("/p/a.jpg", "/p/b.jpg", "/p/c.jpg", "/p/d.jpg", "/p/e.jpg").get();
        // a moves from the front to the end; the activity's paths and items must follow the
        // adapter.
        drag(activity.dynamicGrid, 0, 4);
        List<String> shown = Arrays.asList("/p/b.jpg", "/p/c.jpg", "/p/d.jpg", "/p/e.jpg", "/p/a.jpg");
        assertEquals(shown, activity.gridAdapter.data);
        assertEquals(shown, activity.paths);
        assertEquals("/p/a.jpg", activity.items.get(4).path);
    }

    @Test
    public void deleteKeepsAtLeastThree() {
        ImrangeActivity activity = open("/p/a.jpg", "/p/b.jpg", "/p/c.jpg", "/p/d.jpg").get();
        // Going from four photos to three is allowed without a toast.
        deleteAt(activity, 0);
        assertEquals(Arrays.asList("/p/b.jpg", "/p/c.jpg", "/p/d.jpg"), activity.gridAdapter.data);
        assertNull(ShadowToast.getTextOfLatestToast());

        // At three the delete is refused: a toast is shown, and the items and cells stay at three.
        deleteAt(activity, 2);
        assertEquals("Minimum 3 Images Required...", ShadowToast.getTextOfLatestToast());
        assertEquals(3, activity.items.size());
        assertEquals(3, activity.dynamicGrid.getChildCount());
    }

    @Test
    public void fromTheEditorDoneReturns123AndBackSavesNothing() {
        // The list is static, so it is cleared first to make the emptiness check below depend only
        // on this test.
        MyApplication.selectedImages.clear();
        ImrangeActivity back = open("/p/a.jpg", "/p/b.jpg", "/p/c.jpg").get();
        // Back finishes without starting a screen and leaves the saved list empty.
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());
        assertTrue(MyApplication.selectedImages.isEmpty());

        // With passcheck true, Done returns to the editor with result 123 instead of starting the
        // song list.
        RuntimeEnvironment.getApplication().getSharedPreferences("PROJECT_NAME", 0).edit().putBoolean("passcheck", true).commit();
        ImrangeActivity activity = open("/p/a.jpg", "/p/b.jpg", "/p/c.jpg").get();
        activity.findViewById(R.id.toolbardone).performClick();
        assertEquals(123, shadowOf(activity).getResultCode());
        assertEquals(VideoPreviewActivity.class.getName(), shadowOf(activity).getResultIntent().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(3, saved().size());
        // With the default true, this passes only if passcheck is present and false, not merely
        // absent.
        assertFalse(activity.getSharedPreferences("PROJECT_NAME", 0).getBoolean("passcheck", true));
    }
}
