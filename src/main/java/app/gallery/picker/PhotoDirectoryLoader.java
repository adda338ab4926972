/*
 * Queries the device's image media in the background and groups the usable images into directories
 * by bucket. doInBackground runs the MediaStore query on a worker thread, newest images first.
 * onPostExecute then walks the cursor on the main thread, building one directory per bucket plus a
 * leading all-images directory, and hands the list to the listener. The SHOW_GIF argument widens
 * the MIME filter to include GIFs. Nothing is delivered when the context or the cursor is missing.
 */
package app.gallery.picker;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import com.movie.videomixereditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoDirectoryLoader extends AsyncTask<String, Integer, Cursor> {

    /**
     * onPostExecute reads the id, path, bucket id and bucket name back from each row; DATE_ADDED
     * is used only by name in the sort order.
     */
    public final String[] projection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED
    };

    public Context                context;
    public boolean                showGif        = false;
    /**
     * Any image whose file path contains this text is skipped.
     */
    public String                 excludedName   = "IMG_0000";
    public DirectoryLoadListener callback;

    public PhotoDirectoryLoader(Context context, Bundle argBundle, DirectoryLoadListener listener) {
        this.showGif = argBundle.getBoolean("SHOW_GIF", false);
        this.context = context;
        this.callback = listener;
    }

    @Override
    public Cursor doInBackground(String... path) {


        // The array must match the placeholders in the selection below: two types give two ?
        // marks, and with showGif a third or clause adds a third ? for the GIF type.
        String mimeTypeArray[];
        if (showGif)
            mimeTypeArray = new String[]{"image/jpeg", "image/png", "image/gif"};
        else
            mimeTypeArray = new String[]{"image/jpeg", "image/png"};

        // With no context there is nothing to query; onPostExecute then receives null and delivers
        // nothing.
        if (context == null) return null;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? " + (showGif ? "or " + MediaStore.Images.Media.MIME_TYPE + "=?" : ""),
                mimeTypeArray,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            cursor.getCount();
        }


        return cursor;
    }

    @Override
    public void onPostExecute(Cursor cursor) {
        super.onPostExecute(cursor);
        if (cursor != null) {
            List<PhotoDirectory> directories = new ArrayList<>();

            // Collects every usable image across all buckets; its bucket id ALL and its localized
            // name set it apart from real buckets.
            PhotoDirectory photoDirectoryAll = new PhotoDirectory();
            photoDirectoryAll.name = context.getString(R.string.all_image);
            photoDirectoryAll.bucketId = "ALL";

            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                System.out.println("dddddddddddddd         "+id+"    "+name+"    "+path);
                PhotoDirectory photoDirectory = new PhotoDirectory();
                photoDirectory.bucketId=  bucketId;
                photoDirectory.name = name;

                PhotoEntry photoEntry = null;
                // An image counts only when it has a path, the path lacks excludedName, and the
                // file has a non-zero length. File.length also returns 0 for a missing file, so
                // missing files drop out too.
                if (path != null && excludedName != null) {
                    if (!path.contains(excludedName)) {
                        if (new File(path).length() != 0) {
                            photoEntry = new PhotoEntry(id, path);
                        }
                    }
                }

                System.out.println("rrrrrrrrrrrrrrrrr      photoDirectory  "+photoDirectory);
                System.out.println("rrrrrrrrrrrrrrrrr      bucketId  "+bucketId);
                System.out.println("rrrrrrrrrrrrrrrrr      name  "+name);

                // Each row makes a fresh directory object, so matching an existing one relies on
                // PhotoDirectory's equality. A bucket is added on its first usable image, which
                // becomes its cover. For rows A1 (zero length), A2 and A3 of one bucket: A1 is
                // skipped without creating the directory, A2 creates it with A2 as the cover, and
                // A3 is appended.
                if (!directories.contains(photoDirectory)) {
                    if (photoEntry != null) {
                        photoDirectory.coverPath = path;
                        photoDirectory.photos.add(photoEntry);
                        directories.add(photoDirectory);

                    }
                } else {
                    System.out.println("rrrrrrrrrrrrrrrrr      directories  "+directories.size());
                    if (photoEntry != null) {
                        // indexOf finds the stored directory so the entry lands on the object in
                        // the list, not on this row's throwaway copy.
                        directories.get(directories.indexOf(photoDirectory)).photos.add(photoEntry);
                    }
                }

                // Every usable image also goes into the all-images directory, in the cursor's
                // newest-first order.
                if (photoEntry != null) {
                    photoDirectoryAll.photos.add(photoEntry);
                }
            }
            // The cursor is closed only after every row is read, and the directories keep just the
            // values copied out of it.
            cursor.close();

            // Its cover is the first of its photo paths; with no usable images, no cover path is
            // set.
            if (photoDirectoryAll.getPhotoPaths().size() > 0)
                photoDirectoryAll.coverPath = photoDirectoryAll.getPhotoPaths().get(0);

            // The all-images directory is inserted at position 0 of the delivered list even when
            // it holds no images.
            directories.add(0, photoDirectoryAll);
            if (callback != null) {
                System.out.println("wwwwwwwwwwwwwwwww2222222222222");
                callback.onLoad(directories);
            }
        }
    }


}
