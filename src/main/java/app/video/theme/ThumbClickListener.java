/*
 * Click listener holding its tile's position from bind time.
 */
package app.video.theme;

import android.view.View;

/**
 * Hands a tapped video tile's position to the adapter's listener (the My Creations screen).
 */
public class ThumbClickListener implements View.OnClickListener {
    public final VideoThumbAdapter adapter;
    public final int position;

    public ThumbClickListener(VideoThumbAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so it must be set on the adapter before the first
        // tap.
        adapter.listener.onItemClick(position);
    }
}
