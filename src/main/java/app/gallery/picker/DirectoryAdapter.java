/*
 * List adapter that shows one row per photo directory, with a Glide-loaded cover image and the
 * directory name. Rows are recycled through a view holder stored in each row's tag. The cover
 * height is fixed to an eighth of the activity's recorded screen height. Item ids are built from
 * the directory's bucket id and name.
 */
package app.gallery.picker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.movie.videomixereditor.R;
import com.movie.videomixereditor.Selectgalleryformgame.GallereActivity;

import java.util.ArrayList;
import java.util.List;

public class DirectoryAdapter extends BaseAdapter {

    public LayoutInflater     inflater;
    public Context            context;
    public List<PhotoDirectory> directories = new ArrayList<PhotoDirectory>();

    public DirectoryAdapter(Context context, List<PhotoDirectory> directories) {
        this.context = context;
        this.directories = directories;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.directories.size();
    }

    @Override
    public Object getItem(int position) {
        return directories.get(position);
    }

    /**
     * Hashes are combined the way a typical hashCode combines them: with bucketId hash B and name
     * hash N, the id is 31*B + N. A directory whose bucketId is null gets id 0, and its name is
     * not read.
     */
    @Override
    public long getItemId(int position) {
        PhotoDirectory directory = directories.get(position);
        int result = 0;
        if(directory.bucketId != null){
            result = 31 * result + directory.bucketId.hashCode();
            result = 31 * result + directory.name.hashCode();
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DirectoryViewHolder holder = null;
        // A new row is inflated only when there is no view to reuse, and its holder is cached in
        // the tag so later binds skip the findViewById lookups.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.itemrectory, parent, false);
            holder = new DirectoryViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (DirectoryViewHolder) convertView.getTag();
        }

        PhotoDirectory directory = directories.get(position);
        // Glide.with is not called for a host activity that is finishing, and a recycled row then
        // keeps its previous cover and name. A context that is not an activity always binds.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            Glide.with(context)
                    .load(directory.coverPath)
                    .placeholder(R.drawable.ic_photo_black_48dp)
                    .error(R.drawable.ic_broken_image_black_48dp)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .into(holder.cover);
            holder.nameText.setText(directory.name);
        }

        return convertView;
    }

    private class DirectoryViewHolder{
        public ImageView cover;
        public TextView  nameText;

        public DirectoryViewHolder(View view){
            cover = (ImageView)view.findViewById(R.id.iv_dir_cover);
            // The cover fills the row's width, and its height is an eighth of the screen, e.g.
            // screenHeight 1920 gives a 240-pixel cover.
            cover.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, GallereActivity.screenHeight/8));
            nameText = (TextView) view.findViewById(R.id.tv_dir_name);
        }
    }
}
