/*
 * Shows the base colour swatches as RecyclerView rows and passes taps to a ColorSelectionListener,
 * which ColorFragment supplies. Binding paints each row's background with colors[i] and shows its
 * upView marker only when i equals the static selectedIndex. A tap stores the position in
 * selectedIndex, calls onColorItemClick and shows that row's marker at once. ColorFragment then
 * calls notifyDataSetChanged, and the rebind hides the marker on every other row.
 */
package app.colorpicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.movie.videomixereditor.R;

import app.fragment.ColorFragment;

public class ColorListAdapter extends RecyclerView.Adapter {

    public final int[] colors;
    /**
     * Static, so every ColorListAdapter instance reads and writes this one value. It starts at 0,
     * which marks the first swatch.
     */
    public static int selectedIndex = 0;
    public ColorSelectionListener callback;

    public ColorListAdapter(
            final ColorFragment colorFragment, final Context context, final int[] colors, final int selectedIndex) {
        this.colors = colors;
        AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        this.callback = colorFragment;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.coloew_layocreateut, parent, false);

        return new ColorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        holder.background.setBackgroundColor(colors[i]);
        // Rows are reused for other positions, so the marker is hidden and any running animation
        // is cleared first; otherwise a reused view could keep the marker of the position it
        // showed before.
        holder.upView.setVisibility(View.INVISIBLE);

        holder.upView.clearAnimation();

        if (i == selectedIndex) {
            holder.upView.setVisibility(View.VISIBLE);
        }
        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the callback so that the rebind onColorItemClick requests already
                // marks this position.
                selectedIndex = i;
                callback.onColorItemClick(v, i);
                holder.upView.setVisibility(View.VISIBLE);
            }
        });
    }


    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout background, upView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            background = (LinearLayout) itemView.findViewById(R.id.background);
            upView = (LinearLayout) itemView.findViewById(R.id.upview);
        }
    }
}
