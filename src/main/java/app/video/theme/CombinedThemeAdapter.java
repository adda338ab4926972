/*
 * Shows every TransitionType theme followed by every ExtraTheme in one RecyclerView, over one flat
 * range of positions. Positions below themes.size() map to TransitionType values, and later
 * positions are offset into extraThemes. Each bind attaches a ThemeClickListener or an
 * ExtraThemeClickListener. Those listeners update the theme globals in MyApplication, set selected
 * and call notifyDataSetChanged, which rebinds the marks and checkboxes.
 */
package app.video.theme;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import c.d.l.ExtraTheme;
import c.d.m.TransitionType;

import com.movie.videomixereditor.Activityy.VideoPreviewActivity;
import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.R;

import java.util.ArrayList;
import java.util.Arrays;

public class CombinedThemeAdapter extends RecyclerView.Adapter {
    /**
     * Read once when the class is initialised, so it holds whatever MyApplication.instance was at
     * that moment.
     */
    public static MyApplication app = MyApplication.instance;
    public ArrayList<TransitionType> themes = new ArrayList<>(Arrays.asList
            (TransitionType.values()));
    public ArrayList<ExtraTheme> extraThemes = new ArrayList<>(Arrays.asList
            (ExtraTheme.values()));
    public VideoPreviewActivity activity;
    public LayoutInflater inflater;
    /**
     * Flat position of the row that shows the right mark; it starts at 0, the first regular theme.
     */
    public int selected;

    public CombinedThemeAdapter(VideoPreviewActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public static void startBackgroundTask(final String theme) {
        new BackgroundTask(theme).start();
    }

    @Override
    public int getItemCount() {
        return themes.size() + extraThemes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CombinedThemeViewHolder holder = (CombinedThemeViewHolder) viewHolder;

        if(i==selected){
            holder.rightMark.setVisibility( View.VISIBLE);
        }else {

            holder.rightMark.setVisibility( View.INVISIBLE);
        }

        if (i < themes.size()) {
            TransitionType theme = themes.get(i);
            holder.thumbnail.setImageResource(theme.getThemeDrawable());
            // The checkbox follows the global current theme, which can differ from selected, the
            // row last tapped in this adapter.
            holder.checkBox.setChecked(theme == MyApplication.currentTheme);
            holder.thumbnail.setOnClickListener(new ThemeClickListener(this, i));
        } else {
            // Offset into the extra list: with 10 regular themes, position 12 maps to extraThemes
            // index 2.
            int pos = i - themes.size();
            ExtraTheme theme = extraThemes.get(pos);
            holder.thumbnail.setImageResource(theme.getThemeDrawable());
            holder.checkBox.setChecked(theme == MyApplication.currentExtraTheme);
            holder.thumbnail.setOnClickListener(new ExtraThemeClickListener(this, pos));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the same movieme_items row layout as ThemeFrameAdapter.
        return new CombinedThemeViewHolder(inflater.inflate(R.layout.movieme_items,
                viewGroup, false));
    }

    public class CombinedThemeViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView thumbnail;
        public final ImageView rightMark;

        public CombinedThemeViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cbSelect);
            thumbnail = itemView.findViewById(R.id.ivThumb);
            rightMark = itemView.findViewById(R.id.right);

        }
    }
}
