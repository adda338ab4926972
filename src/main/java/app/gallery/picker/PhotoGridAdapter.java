/*
 * Grid adapter that shows the photos of one directory at a time, chosen by currentDirectoryIndex,
 * and lets the user pick them. Each cell loads a 200 by 200 thumbnail with Glide and shows a count
 * badge when the photo's count is above zero. A tap goes to a ThumbClickListener that holds the
 * cell's position, photo and count. The selected list, the directory list and the index are
 * inherited, and the gallery activity and the click listeners also read and change them.
 */
package app.gallery.picker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.movie.videomixereditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BasePhotoAdapter {

    /**
     * ThumbClickListener casts this to ChangeListener and ignores taps while it is null.
     */
    public SelectionChangeListener listener  = null;
    public LayoutInflater inflater;
    public Context        context;

    public PhotoGridAdapter(Context context, List<PhotoDirectory> photoDirectories) {
        this.photoDirectories = photoDirectories;
        System.out.println("sbdjsvd         "+photoDirectories.size());
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Paths follow the order of selectedPhotos, and the list is presized to the selected count.
     */
    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> pathList = new ArrayList<>(this.getSelectedCount());
        for (PhotoItem photo : selectedPhotos) {
            pathList.add(photo.path);
        }
        return pathList;
    }

    @Override
    public int getItemCount() {
        // With no directories loaded, returning 0 keeps the grid from indexing an empty list.
        // Otherwise the count is the size of the current directory, e.g. 40 photos in directory 2
        // gives 40 cells.
        if (photoDirectories.size() == 0) {
            return 0;
        }
        return photoDirectories.get(currentDirectoryIndex).photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        final PhotoEntry photo = getCurrentPhotos().get(position);

        Glide.with(context)
                .load(new File(photo.path))
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp)
                .override(200,200).into(gridViewHolder.thumb);

        final int count = photo.count;

        Drawable drawable = context.getResources().getDrawable(R.drawable.photo_bg);

        // A positive count gets the photo_bg background and its number as text, e.g. count 2 shows
        // "2". Otherwise the background is cleared and the badge is hidden with INVISIBLE, so a
        // recycled cell shows no stale badge and the cell keeps its layout space.
        if (count > 0) {
            System.out.println("ggggggggggg             "+count);

            gridViewHolder.thumb.setBackgroundDrawable(drawable);
            gridViewHolder.countText.setVisibility(View.VISIBLE);
            gridViewHolder.countText.setText(count + "");
        } else {
            gridViewHolder.thumb.setBackgroundDrawable(null);
            gridViewHolder.countText.setVisibility(View.INVISIBLE);
        }

        // The listener is rebuilt on every bind so it carries this bind's position and count.
        gridViewHolder.thumb.setOnClickListener(new ThumbClickListener(this, position, photo, count));
    }

    public void setItemListener(PhotoSelectCallback listener) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(inflater.inflate(R.layout.itemti_photo, parent, false));
    }

    /**
     * Holder for one grid cell: the thumbnail view and the text view used as the count badge.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;
        public TextView  countText;


        public GridViewHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.iv_photo);

            countText = (TextView) itemView.findViewById(R.id.number_textview);

        }
    }
}
