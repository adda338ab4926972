/*
 * Robolectric tests of the photo gallery picker, backed by a fake media store registered under the
 * "media" authority. The fake store answers the app's image query from rows that image() adds, and
 * image() also writes a real file for each row. The first and third tests drive the app's screens:
 * the home button opens the gallery, which shows a folder list, a photo grid with pick-count
 * badges, a strip of selected photos and a count. These tests check the free-space limit on picks
 * and the intent that Next sends on to ImrangeActivity. The second test runs PhotoDirectoryLoader
 * on its own. MediaProvider keeps its rows and last cursor in static fields, and setUp clears the
 * rows before each test.
 */
package com.movie.videomixereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.gallery.picker.PhotoDirectory;
import app.gallery.picker.PhotoDirectoryLoader;

import com.movie.videomixereditor.Activityy.Home_activity;
import com.movie.videomixereditor.Activityy.ImrangeActivity;
import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryJobTest {

    /** The device's media store: answers the app's image query from the rows a test adds. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The order here matches the row arrays built in image(): id, path, bucket id, bucket
         * name, date, mime type. query() finds each projected column through indexOf.
         */
        static final List<String> COLUMNS = Arrays.asList(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE);
        /**
         * Static so that image() can fill it without a provider instance; the cleared list in
         * setUp keeps tests apart.
         */
        static final List<Object[]> rows = new ArrayList<>();
        /**
         * The last cursor handed out, kept so a test can assert the loader closed it.
         */
        static Cursor cursor;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the mime types asked for, newest first as the sort order asks.
            List<Object[]> found = new ArrayList<>();
            for (Object[] row : rows) {
                // Only the selection arguments are used, as the list of accepted mime types; the
                // selection string itself is not parsed.
                if (Arrays.asList(args).contains(row[5])) found.add(row);
            }
            // Newest first by the date column: dates 400, 300, 200 and 100 in the first test come
            // out as b1, a1, b2, a2.
            found.sort((a, b) -> Long.compare((Long) b[4], (Long) a[4]));
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : found) {
                Object[] values = new Object[projection.length];
                // The cursor gets exactly the columns asked for, in the order asked, taken by name
                // from the fixed row layout.
                for (int i = 0; i < projection.length; i++) values[i] = row[COLUMNS.indexOf(projection[i])];
                cursor.addRow(values);
            }
            return MediaProvider.cursor = cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        MediaProvider.rows.clear();
        // MediaStore's image URIs use the "media" authority, so the app's queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // The loader's query then runs at once; its result still arrives through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    // Writes a real image into folder and lists it in the media store; an empty file stays empty.
    String image(String folder, String name, long date, boolean empty) throws Exception {
        // The folder may be nested, such as "DCIM/Camera", so the parent directories are created
        // first.
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 bitmap makes a small, readable image; PNG names get PNG data and all other
            // names get JPEG data. With empty set, the file stays zero bytes long.
            if (!empty) Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(
                    name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        String mime = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
        // Ids count from 1. The bucket id is the folder string's hash, so images in one folder
        // share a bucket, and the display name is the last path segment, so "DCIM/Camera" shows as
        // "Camera".
        MediaProvider.rows.add(new Object[]{MediaProvider.rows.size() + 1, file.getPath(), folder.hashCode() + "",
                folder.substring(folder.lastIndexOf('/') + 1), date, mime});
        return file.getPath();
    }

    // Free space on external storage, in MB.
    static void freeSpace(int mb) {
        // 256 free and available blocks per MB assumes 4096-byte blocks, so freeSpace(12)
        // registers 3072 blocks, about 12 MB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, mb * 256, mb * 256);
    }

    static void idle() {
        // Runs main-looper work due within 100 ms, which delivers loader results and the updates
        // that follow a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static View cell(RecyclerView list, int position, int id) {
        // Works only for positions the RecyclerView has already bound; otherwise there is no view
        // holder to read.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void picksPhotosFromFoldersAndPassesThemOnInOrder() throws Exception {
        image("Pictures/Screenshots", "b1.png", 400, false);
        String a1 = image("DCIM/Camera", "a1.jpg", 300, false);
        String b2 = image("Pictures/Screenshots", "b2.png", 200, false);
        String a2 = image("DCIM/Camera", "a2.jpg", 100, false);
        freeSpace(1000);

        // The gallery is started from the exact intent the home button sends, so any extras it
        // carries reach the gallery.
        Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
        home.findViewById(R.id.btn_video_maker).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        GallereActivity gallery = Robolectric.buildActivity(GallereActivity.class, open).setup().get();
        idle();
        ListView folders = gallery.findViewById(R.id.gallery_folders);
        RecyclerView grid = (RecyclerView) gallery.photoFragment.getView();
        RecyclerView strip = gallery.findViewById(R.id.gallery_selected);
        TextView count = gallery.findViewById(R.id.gallery_count);

        // The list holds "ALL" plus one entry per bucket. Screenshots comes before Camera, in line
        // with b1 (date 400) being the newest row.
        assertEquals(3, folders.getAdapter().getCount());
        assertEquals("ALL", text(folders.getChildAt(0).findViewById(R.id.tv_dir_name)));
        assertEquals("Screenshots", text(folders.getChildAt(1).findViewById(R.id.tv_dir_name)));
        assertEquals("Camera", text(folders.getChildAt(2).findViewById(R.id.tv_dir_name)));
        assertEquals(4, grid.getAdapter().getItemCount());

        // Camera: a1, a2. Pick a1 twice and a2 once.
        folders.performItemClick(folders.getChildAt(2), 2, folders.getItemIdAtPosition(2));
        idle();
        assertEquals(2, grid.getAdapter().getItemCount());
        cell(grid, 0, R.id.iv_photo).performClick();
        idle();
        cell(grid, 0, R.id.iv_photo).performClick();
        idle();
        cell(grid, 1, R.id.iv_photo).performClick();
        idle();
        // One photo picked twice shows a badge of 2, and each pick adds its own strip entry.
        assertEquals("2", text(cell(grid, 0, R.id.number_textview)));
        assertEquals(View.VISIBLE, cell(grid, 1, R.id.number_textview).getVisibility());
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals("Selected: 3", count.getText().toString());

        // Removing the first a1 from the strip lowers its badge.
        cell(strip, 0, R.id.iv_photo).performClick();
        idle();
        assertEquals("1", text(cell(grid, 0, R.id.number_textview)));
        assertEquals(2, strip.getAdapter().getItemCount());
        assertEquals("Selected: 2", count.getText().toString());

        // Next needs three picks; with two it only shows a toast and starts nothing.
        gallery.findViewById(R.id.gallery_next).performClick();
        assertEquals("Please Select 3 Images...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // Screenshots: b1, b2. Pick b2.
        folders.performItemClick(folders.getChildAt(1), 1, folders.getItemIdAtPosition(1));
        idle();
        // In Screenshots, position 1 is b2 (200), after b1 (400).
        cell(grid, 1, R.id.iv_photo).performClick();
        idle();
        gallery.findViewById(R.id.gallery_next).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImrangeActivity.class.getName(), next.getComponent().getClassName());
        // The paths go on in pick order across folders, with the removed a1 pick leaving a single
        // a1.
        assertEquals(Arrays.asList(a1, a2, b2), next.getStringArrayListExtra("values"));
    }

    @Test
    public void loaderGroupsByBucketWithAllFirstAndLeavesEmptyFilesOut() throws Exception {
        // a1 and d1 are empty files and d2 is a GIF, so none of them should appear in the loader's
        // result.
        image("DCIM/Camera", "a1.jpg", 500, true);
        String a2 = image("DCIM/Camera", "a2.jpg", 400, false);
        String b1 = image("Pictures/Saved", "b1.png", 300, false);
        image("Download", "d1.jpg", 200, true);
        image("Download", "d2.gif", 150, false);
        String a3 = image("DCIM/Camera", "a3.jpg", 100, false);
        List<PhotoDirectory> result = new ArrayList<>();
        // Thanks to the executor set in setUp, the query runs at once, and the callback adds the
        // directories to the list when idle() delivers them.
        new PhotoDirectoryLoader(RuntimeEnvironment.getApplication(), new Bundle(), result::addAll).execute();
        idle();

        // Download holds only an empty file and a GIF, so it is no folder at all.
        assertEquals(3, result.size());
        assertEquals("ALL", result.get(0).name);
        // "ALL" lists every kept image newest first across buckets: a2 (400), b1 (300), a3 (100).
        assertEquals(Arrays.asList(a2, b1, a3), result.get(0).getPhotoPaths());
        assertEquals(a2, result.get(0).coverPath);
        assertEquals("Camera", result.get(1).name);
        assertEquals(Arrays.asList(a2, a3), result.get(1).getPhotoPaths());
        // The newest kept image is the cover, not the empty a1.
        assertEquals(a2, result.get(1).coverPath);
        // The Saved bucket comes after Camera, matching the date of its only image (300) against
        // a2 (400).
        assertEquals(Arrays.asList(b1), result.get(2).getPhotoPaths());
        // The loader is expected to close the cursor it read.
        assertTrue(MediaProvider.cursor.isClosed());
    }

    @Test
    public void badgeFollowsPicksStorageLimitsThemAndNextNeedsThree() throws Exception {
        String a1 = image("DCIM/Camera", "a1.jpg", 100, false);
        // 12 MB free: 4 MB per photo allows three.
        freeSpace(12);
        GallereActivity gallery = Robolectric.buildActivity(GallereActivity.class).setup().get();
        idle();
        RecyclerView grid = (RecyclerView) gallery.photoFragment.getView();
        RecyclerView strip = gallery.findViewById(R.id.gallery_selected);
        View badge = cell(grid, 0, R.id.number_textview);
        assertEquals(View.INVISIBLE, badge.getVisibility());

        // The same photo is tapped four times; with room for three, only the fourth is refused.
        for (int i = 1; i <= 4; i++) {
            cell(grid, 0, R.id.iv_photo).performClick();
            idle();
        }
        // The fourth pick is refused with the storage message and changes nothing.
        assertEquals("Dont Take More Then 3 Images Your Device have InSufficent Storage",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.gallery_message)));
        assertEquals("3", text(cell(grid, 0, R.id.number_textview)));
        assertEquals(3, strip.getAdapter().getItemCount());

        // The same photo three times counts as three.
        gallery.findViewById(R.id.gallery_next).performClick();
        assertEquals(Arrays.asList(a1, a1, a1),
                shadowOf(gallery).getNextStartedActivity().getStringArrayListExtra("values"));

        // The delete control on the last strip entry removes one pick, and the badge drops from 3
        // to 2.
        cell(strip, 2, R.id.v_del).performClick();
        idle();
        assertEquals("2", text(cell(grid, 0, R.id.number_textview)));
        // Both the selectpic and iv_photo views of a strip entry remove it, as the badge going to
        // 0 and the empty strip show.
        cell(strip, 0, R.id.selectpic).performClick();
        idle();
        cell(strip, 0, R.id.iv_photo).performClick();
        idle();
        assertEquals(View.INVISIBLE, cell(grid, 0, R.id.number_textview).getVisibility());
        assertEquals(0, strip.getAdapter().getItemCount());
        assertEquals("Selected: 0", text(gallery.findViewById(R.id.gallery_count)));
        // Once the picks are all gone, Next refuses again in the same way as with two picks.
        gallery.findViewById(R.id.gallery_next).performClick();
        assertEquals("Please Select 3 Images...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }
}
