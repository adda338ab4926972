/*
 * Click handler for the remove control on one ImrangeActivity grid cell. The cell's position is
 * fixed when the handler is created.
 */
package app.listener;

import android.view.View;
import android.widget.Toast;

import com.movie.videomixereditor.Activityy.ImrangeActivity;

public class SelectedImageClickListener implements View.OnClickListener {
    public final ImrangeActivity.GridImageAdapter.ViewHolder holder;
    public final int position;

    public SelectedImageClickListener(ImrangeActivity.GridImageAdapter.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new StringBuilder("===Size===").append(ImrangeActivity.getItems(holder.adapter.activity).size()).toString();
        // Removal needs at least 4 items, so this path never leaves fewer than 3. Example: with 4
        // items one is removed and 3 remain; with 3 items the toast shows and nothing is removed.
        if (ImrangeActivity.getItems(holder.adapter.activity).size() >= 4) {
            holder.adapter.activity.removeItem(position);
        } else {
            Toast.makeText(holder.adapter.activity.getApplicationContext(), "Minimum 3 Images Required...", Toast.LENGTH_SHORT).show();
        }
    }
}
