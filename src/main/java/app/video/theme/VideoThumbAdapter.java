/*
 * Shows one large thumbnail per image path, loaded with Glide, and attaches a ThumbClickListener
 * built with the row position. Row size comes from the screen width minus 20 px and the aspect
 * values in MyApplication. That size is computed both in onCreateViewHolder and in the holder
 * constructor. Both write into the adapter's shared displayMetrics, itemWidth and itemHeight
 * fields. OnItemClickListener is the callback type that the caller supplies.
 */
package app.video.theme;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.R;

import java.io.File;
import java.util.ArrayList;

public class VideoThumbAdapter extends RecyclerView.Adapter {
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public RelativeLayout videoLayout;
    public ArrayList<String> paths;
    public ImageView themeImage;
    public DisplayMetrics displayMetrics;
    /**
     * Written by every ThumbViewHolder constructor, so they hold the size computed for the last
     * holder created.
     */
    public int itemWidth, itemHeight;


    public Context context;
    public OnItemClickListener listener = null;

    public VideoThumbAdapter(Context context, OnItemClickListener listener, ArrayList<String> paths) {
        this.paths = paths;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThumbViewHolder thumbViewHolder = (ThumbViewHolder)viewHolder;
        // Each path is loaded as a file Uri, center-cropped and animated with the bounce1
        // animation.
        Glide.with(context).load(Uri.fromFile(new File(paths.get(i)))).centerCrop()
                .animate(AnimationUtils.loadAnimation(context, R.anim.bounce1)).into(thumbViewHolder.thumbnail);
        thumbViewHolder.clickArea.setOnClickListener(new ThumbClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.squaame_itecreatem, parent, false);



        displayMetrics = context.getResources().getDisplayMetrics();

        // A 1080 px wide screen gives 1060 px.
        int itemW = (displayMetrics.widthPixels) - 20;
        // Width times aspectWidth over aspectHeight, with integer division after the product: 1060
        // × 16 / 9 = 1884.
        int itemH = ((itemW) * MyApplication.aspectWidth/MyApplication.aspectHeight);



        videoLayout = (RelativeLayout) inflatedView.findViewById(R.id.video_layout);

        themeImage = (ImageView) inflatedView.findViewById(R.id.theme_img);

        // The container and theme_img both get the full width and half the computed height.
        videoLayout.getLayoutParams().width = itemW;
        // Integer halving: 1884 / 2 = 942.
        videoLayout.getLayoutParams().height = itemH/2;
        themeImage.getLayoutParams().width = itemW;
        themeImage.getLayoutParams().height = itemH/2;

        System.out.println("bfvjhfbvjhbfv        "+itemW+"------"+itemH+"------"+MyApplication.aspectWidth+"-------"+MyApplication.aspectHeight);

        return new ThumbViewHolder(inflatedView);

    }

    public class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public View clickArea;
        public ThumbViewHolder(final View itemView) {
            super(itemView);

            displayMetrics = context.getResources().getDisplayMetrics();

            itemWidth = (displayMetrics.widthPixels) - 20;
            itemHeight = ((itemWidth) * MyApplication.aspectWidth/MyApplication.aspectHeight);


            thumbnail = (ImageView)itemView.findViewById(R.id.theme_img);
            clickArea = itemView.findViewById(R.id.list_item_video_clicker);

            // The holder replaces theme_img's params with the full computed height, centred, as
            // FrameLayout params; these params are set after the halved ones from
            // onCreateViewHolder.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            params.gravity = Gravity.CENTER;
            thumbnail.setLayoutParams(params);

        }
    };
}
