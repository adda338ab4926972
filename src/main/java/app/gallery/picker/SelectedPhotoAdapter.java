/*
 * Adapter for the strip of selected photos. Each bind loads the photo with Glide, clears the
 * selected state of the image, the delete button and the select layout, and wires a click listener
 * to each of those views. Each listener is given this adapter, the position and the photo. The
 * callback field has SelectionCallback type, which SelectionRemover implements. The photo list is
 * the one passed in, not a copy.
 */
package app.gallery.picker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.movie.videomixereditor.R;

import java.io.File;
import java.util.List;

public class SelectedPhotoAdapter
        extends RecyclerView.Adapter<SelectedPhotoAdapter.SelectedViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public SelectionCallback callback = null;
    /**
     * The adapter reads this list directly, so changes the owner makes to it show up after a
     * notify call.
     */
    public List<PhotoItem> photos;

    public static class SelectedViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public View deleteButton;
        public RelativeLayout selectLayout;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.iv_photo);

            deleteButton = itemView.findViewById(R.id.v_del);
            selectLayout=(RelativeLayout) itemView.findViewById(R.id.selectpic);

        }
    }

    public SelectedPhotoAdapter(Context context, List<PhotoItem> photoList) {
        this.photos = photoList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(SelectedViewHolder holder, int position) {
        final int pos = position;
        final PhotoItem photo = photos.get(position);
        Glide.with(context).load(new File(photo.getPath()))
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp)
                .into(holder.image);
        // Selected state is reset on every bind because holders are recycled; a reused row would
        // otherwise keep the state of its previous photo.
        holder.deleteButton.setSelected(false);
        holder.image.setSelected(false);
        holder.selectLayout.setSelected(false);

        // The image click goes to ThumbRemoveListener and the delete button to ThumbCheckListener.
        // Each listener captures this bind's position, so the strip must be rebound after a
        // removal for later positions to stay correct.
        holder.image.setOnClickListener(new ThumbRemoveListener(this, pos, photo));
        holder.deleteButton.setOnClickListener(new ThumbCheckListener(this, pos, photo));
        holder.selectLayout.setOnClickListener(new ThumbSelectListener(this, pos, photo));
    }

    public void setItemListener(AdapterCallback listener) {
    }

    @Override
    public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedViewHolder(inflater.inflate(R.layout.itemted_photo, parent, false));
    }
}
