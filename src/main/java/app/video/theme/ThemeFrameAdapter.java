/*
 * Lists the frame overlays for the video preview, with index 0 as the no-frame choice. Each row
 * keeps two markers. The right mark follows selectedPosition, while the checkbox compares the
 * row's drawable id with the activity's current frame resource. Each bind attaches a
 * FrameClickListener built with the row position and that drawable id.
 */
package app.video.theme;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.movie.videomixereditor.Activityy.VideoPreviewActivity;
import com.movie.videomixereditor.R;

public class ThemeFrameAdapter extends RecyclerView.Adapter {
    public VideoPreviewActivity activity;
    public LayoutInflater inflater;
    /**
     * Position whose right mark is visible; at start it is 0, the no-frame row.
     */
    public int selectedPosition = 0;
    public int lastSelected = 0;
    /**
     * Fifteen entries, frame_none and then frame1 to frame14; the array length is the row count,
     * and the array order is the row order.
     */
    public int[] frameDrawables = {
            R.drawable.frame_none,
            R.drawable.frame1, R.drawable.frame2,  R.drawable.frame3,
            R.drawable.frame4, R.drawable.frame5,  R.drawable.frame6,
            R.drawable.frame7, R.drawable.frame8,  R.drawable.frame9,
            R.drawable.frame10, R.drawable.frame11, R.drawable.frame12,
            R.drawable.frame13, R.drawable.frame14
    };

    public ThemeFrameAdapter(VideoPreviewActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return frameDrawables.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final ThemeViewHolder holder = (ThemeViewHolder)viewHolder;
        if(selectedPosition== i){
            holder.rightMark.setVisibility( View.VISIBLE);
        }else {

            holder.rightMark.setVisibility( View.INVISIBLE);
        }
        final int frame = frameDrawables[i];
        // FIT_XY stretches the frame to fill the thumbnail without keeping its aspect ratio.
        holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.thumbnail.setImageResource(frameDrawables[i]);
        // The row position is stored as the view's tag.
        holder.thumbnail.setTag(i);
        // This compares the drawable resource id, not the position i, with getFrameRes().
        holder.checkBox.setChecked(frame == activity.getFrameRes());
        holder.thumbnail.setOnClickListener(new FrameClickListener(this, i, frame));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false, so RecyclerView adds the row itself.
        return new ThemeViewHolder(inflater.inflate(R.layout.movieme_items, viewGroup, false));
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView thumbnail;
        public final ImageView rightMark;
        public ThemeViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox)itemView.findViewById(R.id.cbSelect);
            thumbnail = (ImageView)itemView.findViewById(R.id.ivThumb);
            rightMark = itemView.findViewById(R.id.right);

        }
    }

}
