/*
 * Handles a tap on a grid thumbnail. It raises the activity's selected count and checks it against
 * free storage. It then either rolls the count back and shows a message, or adds the photo to the
 * selection and refreshes the grid cell, the selected strip and the activity. Nothing happens
 * while the grid has no listener set.
 */
package app.gallery.picker;

import android.view.View;

import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

public class ThumbClickListener implements View.OnClickListener {
    public final PhotoGridAdapter adapter;
    public final int               position;
    public final PhotoEntry        photo;
    public final int               count;

    public ThumbClickListener(PhotoGridAdapter adapter, int pos, PhotoEntry photo, int count) {
        this.adapter = adapter;
        this.position = pos;
        this.photo = photo;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        ChangeListener l = (ChangeListener) adapter.listener;
        if (adapter.listener != null) {

            // The count is raised first so the check uses the total including this photo. E.g. if
            // storage reports 30, the eighth tap gives 8*4 = 32 > 30; the count is undone to 7,
            // and the message names 7.
            ++l.activity.selectedCount;
            System.out.println("djhvsahhjs 1111111    ");
            // undo the selection when the free storage cannot hold it
            if (l.activity.selectedCount *4> GallereActivity.getAvailableStorage(GallereActivity.getStorageStats())){
                --(l.activity.selectedCount);
                l.activity.showMessage(l.activity,"Dont Take More Then "+ l.activity.selectedCount+" Images Your Device have InSufficent Storage");
            }
            else {
                l.activity.photoGridAdapter.addPhoto(photo);
                // Only this cell is rebound in the grid, while the strip gets a full refresh
                // because its list has grown.
                l.activity.photoGridAdapter.notifyItemChanged(position);
                GallereActivity.selectedStripAdapter.notifyDataSetChanged();

                l.activity.onSelectionChanged();
            }
        }
    }
}
