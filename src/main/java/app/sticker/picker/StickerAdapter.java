/*
 * Backs a sticker grid. The constructor copies a list into items: resource ids when type is 1, any
 * other list otherwise. Each bound cell loads its item with Glide into a square thumbnail sized
 * from the screen width, and a tap reports the cell's position to the selection listener. View
 * holders read the context from a static field that each new adapter overwrites.
 */
package app.sticker.picker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.movie.videomixereditor.R;

import java.util.ArrayList;
import java.util.Iterator;

public class StickerAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every adapter and holder shares the context most recently passed to any
     * constructor.
     */
    public static Context appContext;
    public DisplayMetrics displayMetrics;
    public ArrayList<Object> items = new ArrayList();
    public StickerSelectListener listener;

    public class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            this.thumb = (ImageView) itemView.findViewById(R.id.iv);
            StickerAdapter.this.displayMetrics = appContext.getResources().getDisplayMetrics();
            // three and a half thumbnails per screen width
            int width = (int) (((double) StickerAdapter.this.displayMetrics.widthPixels) / 3.5d);
            // With widthPixels 1080, width is 1080 / 3.5 = 308.57, truncated to 308, and both
            // sides of the thumbnail get it.
            this.thumb.getLayoutParams().width = width;
            this.thumb.getLayoutParams().height = width;
            this.thumb.setBackgroundColor(Color.WHITE);
        }
    }

    public StickerAdapter(StickerGridFragment fragment, Context context, Object items, Resources resources, int type) {
        Iterator it;
        this.listener = fragment;
        appContext = context;
        // Both branches copy element by element in order, so item positions match the caller's
        // list; type 1 carries the integer resource-id list.
        if (type == 1) {
            ArrayList ids = (ArrayList) items;
            System.out.println(new StringBuilder("vjasdja        222222      ").append(ids.size()).toString());
            it = ids.iterator();
            while (it.hasNext()) {
                Object id = it.next();
                System.out.println("vjasdja        333333333      " + id);
                this.items.add(id);
            }
            return;
        }
        it = ((ArrayList) items).iterator();
        while (it.hasNext()) {
            this.items.add(it.next());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ThumbViewHolder thumbHolder = (ThumbViewHolder) holder;
        // The item is an Integer resource id or a String file path, depending on the list given to
        // the constructor.
        Glide.with(appContext).load(this.items.get(position)).fitCenter().thumbnail(0.1f).into(thumbHolder.thumb);
        thumbHolder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time indexes the same list the fragment gave this
                // adapter.
                StickerAdapter.this.listener.returnPicked(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stickecreaterid_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
