/*
 * Shows the shades of the chosen base colour as swatch rows and passes taps to a
 * ShadeSelectionListener, which ColorFragment supplies. Whenever the base colour changes,
 * ColorFragment replaces the colors array, resets the static selectedIndex to 0 and rebinds.
 * Binding and tap handling follow the same steps as ColorListAdapter, with onShadeItemClick as the
 * callback.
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

public class ShadeListAdapter extends RecyclerView.Adapter {
    /**
     * Static and shared by every ShadeListAdapter; ColorFragment sets it to 0 directly when it
     * loads a new shade group.
     */
    public static int selectedIndex = 0;
    /**
     * Not final: ColorFragment swaps in a new shade array, and getItemCount follows its length on
     * the next rebind.
     */
    public int[] colors;
    public ShadeSelectionListener callback;

    public ShadeListAdapter(ColorFragment colorFragment, Context context, int[] colors) {
        this.colors = colors;
        this.callback = colorFragment;
        AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coloew_layocreateut, parent, false);
        return new ShadeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        ShadeViewHolder holder = (ShadeViewHolder) viewHolder;
        holder.background.setBackgroundColor(colors[i]);
        holder.upView.setVisibility(View.INVISIBLE);
        holder.upView.clearAnimation();
        if (i == selectedIndex) {
            holder.upView.setVisibility(View.VISIBLE);
        }
        System.out.println("qqqqqqqqqqqqqqqqqq    11111111111      "+i);
        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = i;
                callback.onShadeItemClick(v, i);
                holder.upView.setVisibility(View.VISIBLE);
            }
        });
    }

    public class ShadeViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout background, upView;

        public ShadeViewHolder(View itemView) {
            super(itemView);
            // Keeps this holder out of the RecyclerView recycle pool, so a holder that leaves the
            // screen is discarded rather than rebound to another position.
            setIsRecyclable(false);
            background = (LinearLayout) itemView.findViewById(R.id.background);
            upView = (LinearLayout) itemView.findViewById(R.id.upview);
        }
    }
}
