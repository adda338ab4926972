/*
 * Click listener bound to one row, holding that row's position and overlay resource.
 */
package app.video.theme;

import android.view.View;

/**
 * Makes the tapped overlay the chosen frame and moves the mark to its row.
 */
public class FrameClickListener implements View.OnClickListener {
    public final ThemeFrameAdapter adapter;
    public final int position;
    public final int frameRes;

    public FrameClickListener(ThemeFrameAdapter adapter, int position, int frameRes) {
        this.adapter = adapter;
        this.position = position;
        this.frameRes = frameRes;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.setFrame(frameRes);
        // The old selection moves to lastSelected before the new one is stored.
        adapter.lastSelected = adapter.selectedPosition;
        adapter.selectedPosition = position;
        // Rebinds every row so the checkbox and the right mark follow the new frame.
        adapter.notifyDataSetChanged();
    }
}
