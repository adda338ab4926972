/*
 * Lets the user reorder and delete chosen photos in a drag-and-drop grid, then passes the
 * selection on. Paths arrive in the "values" intent extra. items holds an ImageItem per non-null
 * path, and paths mirrors their paths for GridImageAdapter. A drag moves entries in both lists,
 * while a delete or a return from editing rebuilds paths from items and installs a fresh adapter.
 * saveSelection copies the adapter's order into the application's selected images.
 * finishOrNavigate then uses resultCode and the "passcheck" preference to finish, open
 * AllSonActivity, or return a result for VideoPreviewActivity. An AdMob native ad and a Facebook
 * interstitial are also loaded.
 */
package com.movie.videomixereditor.Activityy;

import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sticker.StorageUtil;
import app.listener.ImrangeAdListener;
import app.listener.ImrangeCloseListener;
import app.listener.ImrangeAdClickListener;
import app.listener.ImrangeGridListener;
import app.listener.ImrangeInterstitialAdListener;
import app.listener.ImrangeUnifiedAdListener;
import app.listener.ImrangeUnifiedAdLoadedListener;
import app.listener.ImrangeVideoLifecycleCallbacks;
import app.listener.SelectedImageClickListener;
import app.main.media.adapter.BaseGridAdapter;
import app.model.FrameInfo;
import app.main.state.EditState;
import app.util.LogUtil;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.movie.videomixereditor.Addallsonglist.AllSonActivity;
import com.movie.videomixereditor.Copperfilter.ImageItem;
import com.movie.videomixereditor.MyApplication;
import com.movie.videomixereditor.R;
import com.movie.videomixereditor.Videomakerofsong.dynamicgrid.DynamicGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImrangeActivity extends AppCompatActivity {
    public MyApplication app;
    public DynamicGridView dynamicGrid;
    public InterstitialAd interstitialAd;
    public GridImageAdapter gridAdapter;
    public TextView doneText;
    public ImageView backArrow;
    /**
     * Mirrors items' paths in the same order; the grid adapter is built on this list.
     */
    public ArrayList<String> paths;
    public ArrayList<ImageItem> items;

    /**
     * 901 means leave without saving; saveSelection sets 1 before calling finishOrNavigate.
     */
    public int resultCode;
    /**
     * Snapshot of the item paths; its length decides how many adapter entries saveSelection reads
     * back.
     */
    public String[] pathArray;
    /**
     * Replaced in onCreate by the intent's "values" list; finishOrNavigate forwards this same list
     * under "valuesList".
     */
    public ArrayList<String> valuesList = new ArrayList<>();
    public FrameLayout hybridAdContainer;

    /**
     * Holds SplashActivity's simple name, not this class's.
     */
    public final String className = SplashActivity.class.getSimpleName();

    public static ArrayList getItems(ImrangeActivity activityVar) {
        return activityVar.items;
    }

    public static InterstitialAd getInterstitialAd(ImrangeActivity activity) {
        return activity.interstitialAd;
    }

    public static String getClassName(ImrangeActivity activity) {
        return activity.className;
    }

    /**
     * The constructor argument is ignored; this listener only keeps items and paths aligned with
     * drag moves.
     */
    public class GridDragListener implements DynamicGridView.OnDragListener {
        public GridDragListener(ImrangeCloseListener closeListener) {
        }

        // Keeps items in the grid's order, so a later delete removes the photo shown there.
        @Override
        public void onDragPositionsChanged(int oldPosition, int newPosition) {
            // Remove-then-insert moves one entry: with [A,B,C], old 0 and new 2 give [B,C] and
            // then [B,C,A]. Both lists move alike, so they stay index-aligned.
            ImrangeActivity.this.items.add(newPosition, ImrangeActivity.this.items.remove(oldPosition));
            ImrangeActivity.this.paths.add(newPosition, ImrangeActivity.this.paths.remove(oldPosition));
        }
    }

    /**
     * Does nothing when items is empty; otherwise position must be a valid index or remove throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        if (this.items.size() > 0) {
            LogUtil.log("===Delete Pos===", position);
            this.items.remove(position);
            this.pathArray = new String[this.items.size()];
            for (int i = 0; i < this.items.size(); i++) {
                this.pathArray[i] = this.items.get(i).path;
            }
            // paths is cleared and refilled in place, so the same list object now holds the
            // reduced set.
            this.paths.clear();
            for (String images : this.pathArray) {
                this.paths.add(images);
            }
            // A new adapter forces the grid to redraw with positions renumbered after the
            // deletion.
            this.gridAdapter = new GridImageAdapter(this, this.paths, 3, this);
            this.dynamicGrid.setAdapter(this.gridAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves drag mode before leaving the screen.
        if (this.dynamicGrid.isEditMode()) {
            this.dynamicGrid.stopEditMode();
        }
        // 901 makes finishOrNavigate just finish, without touching the saved selection.
        this.resultCode = 901;
        finishOrNavigate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actimage_arracreatenge);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_bounce);
        this.dynamicGrid = (DynamicGridView) findViewById(R.id.dynamic_grid);
        this.backArrow = (ImageView) findViewById(R.id.back_arrow);
        this.backArrow.setOnClickListener(new ImrangeCloseListener(this));
        StorageUtil.init();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Stored in StorageUtil so bindAdmobView can size the ad; this must run before the ad
        // loads.
        StorageUtil.screenHeight = displayMetrics.heightPixels;
        this.hybridAdContainer = (FrameLayout) findViewById(R.id.hybridads);
        ((FrameLayout.LayoutParams) this.hybridAdContainer.getLayoutParams()).height = (StorageUtil.screenHeight * 400) / 1280;
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativeadmobad));
        builder.forUnifiedNativeAd(new ImrangeUnifiedAdLoadedListener(this));
        builder.withAdListener(new ImrangeUnifiedAdListener(this));
        // Video ads start muted.
        VideoOptions build = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(build).build());
        builder.withAdListener(new ImrangeAdListener(this)).build().loadAd(new AdRequest.Builder().build());
        this.doneText = (TextView) findViewById(R.id.toolbardone);
        File file = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg") : new File(getFilesDir(), "temp_photo.jpg");
        this.doneText.setOnClickListener(new ImrangeAdClickListener(this));
        // Clears any leftover edit result so the onResume that follows onCreate does not apply a
        // stale edit.
        EditState.editedName = "";
        EditState.editedPath = "";
        this.items = new ArrayList<>();
        // The intent must carry "values"; a missing extra gives null and the loop throws
        // NullPointerException.
        this.valuesList = getIntent().getStringArrayListExtra("values");
        for (String path : this.valuesList) {
            ImageItem item = new ImageItem();
            item.path = path;
            // Null paths are skipped, so items can be shorter than valuesList.
            if (item.path != null) {
                this.items.add(item);
            }
        }
        // Null is passed because GridDragListener ignores its argument.
        this.dynamicGrid.setOnDragListener(new GridDragListener(null));
        this.dynamicGrid.setOnItemLongClickListener(new GridItemLongClickListener());
        this.dynamicGrid.setOnItemClickListener(new GridItemClickListener());
        this.dynamicGrid.setOnDropListener(new ImrangeGridListener(this));
        // Builds pathArray and then paths from items, so both follow items' order.
        this.pathArray = new String[this.items.size()];
        for (int i = 0; i < this.items.size(); i++) {
            this.pathArray[i] = this.items.get(i).path;
        }
        this.paths = new ArrayList<>();
        this.paths.clear();
        for (String images : this.pathArray) {
            this.paths.add(images);
        }
        this.gridAdapter = new GridImageAdapter(this, this.paths, 3, this);
        this.dynamicGrid.setAdapter(this.gridAdapter);
        // The application instance is needed later by saveSelection.
        this.app = MyApplication.instance;
        loadInterstitialAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty editedPath means an edited image came back. The entry at EditState.position,
        // which must be a valid index, is replaced with a new ImageItem that keeps its id and
        // selected flag. The path fields are then cleared so the edit is applied only once.
        if (!EditState.editedPath.equals("")) {
            ImageItem item = this.items.get(EditState.position);
            this.items.set(EditState.position, new ImageItem(item.id, EditState.editedName, EditState.editedPath, item.selected));
            EditState.editedName = "";
            EditState.editedPath = "";
        }
        this.pathArray = new String[this.items.size()];
        for (int i = 0; i < this.items.size(); i++) {
            this.pathArray[i] = this.items.get(i).path;
        }
        // Unlike removeItem, this makes a new paths list rather than refilling the old one.
        this.paths = new ArrayList<>();
        this.paths.clear();
        for (String images : this.pathArray) {
            this.paths.add(images);
        }
        this.gridAdapter = new GridImageAdapter(this, this.paths, 3, this);
        this.dynamicGrid.setAdapter(this.gridAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void loadInterstitialAd() {
        // Each call creates a new interstitial and starts loading it;
        // ImrangeInterstitialAdListener receives the outcome.
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebookinter_ram));
        this.interstitialAd.setAdListener(new ImrangeInterstitialAdListener(this));
        this.interstitialAd.loadAd();
    }

    public void saveSelection() {
        EditState.editedName = "";
        EditState.editedPath = "";
        this.dynamicGrid.stopEditMode();
        // Reads the order from the adapter's data rather than from items, taking pathArray.length
        // entries. The adapter must hold at least that many.
        for (int i = 0; i < this.pathArray.length; i++) {
            this.pathArray[i] = String.valueOf(this.gridAdapter.data.get(i));
        }
        // Clears the old selection before adding, so the application ends up holding only this
        // screen's paths, in grid order.
        this.items.clear();
        this.app.clearSelectedImages();
        for (String str : this.pathArray) {
            FrameInfo frameInfo = new FrameInfo();
            frameInfo.path = str;
            this.app.addSelectedImage(frameInfo);
        }
        this.resultCode = 1;
        finishOrNavigate();
    }

    public void finishOrNavigate() {
        // 901 only clears the edit state and finishes.
        if (this.resultCode == 901) {
            EditState.editedName = "";
            EditState.editedPath = "";
            finish();
        } else if (!getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).getBoolean("passcheck", false)) {
            Intent intent = new Intent(this, AllSonActivity.class);
            SharedPreferences.Editor editor = getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).edit();
            editor.putBoolean("passcheck", false);
            editor.apply();
            intent.putExtra("valuesList", this.valuesList);
            startActivity(intent);
            finish();
        } else if (getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).getBoolean("passcheck", false)) {
            SharedPreferences.Editor editor = getSharedPreferences("PROJECT_NAME", MODE_PRIVATE).edit();
            editor.putBoolean("passcheck", false);
            editor.apply();
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            intent.putExtra("valuesList", this.valuesList);
            setResult(VideoPreviewActivity.RESULT_CHANGED, intent);
            finish();
        }
    }

    class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
        public GridItemLongClickListener() {
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Starts drag mode at the pressed cell; returning true consumes the press, so no click
            // follows it.
            ImrangeActivity.this.dynamicGrid.startEditMode(position);
            return true;
        }
    }

    /**
     * Grid adapter over the paths list. It reuses item views through a ViewHolder stored in each
     * view's tag, sizes each thumbnail from the screen width, and loads it with Glide.
     */
    public class GridImageAdapter extends BaseGridAdapter {
        public ImrangeActivity activity;

        public class ViewHolder {
            public ImageView deleteButton;
            public ImageView thumbnail;
            /**
             * Holds the owning adapter so the delete listener, which gets only the holder, can
             * reach it.
             */
            public GridImageAdapter adapter = GridImageAdapter.this;

            public ViewHolder(View convertView) {
                this.thumbnail = (ImageView) convertView.findViewById(R.id.item_img);
                this.deleteButton = (ImageView) convertView.findViewById(R.id.grid_delete_img);
            }
        }

        public GridImageAdapter(Context context, ArrayList<String> paths, int size, ImrangeActivity activity) {
            super(context, paths, size);
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated only when the grid has no view to recycle; the holder is stored as the
                // tag so recycled views skip the lookups.
                convertView = LayoutInflater.from(this.context).inflate(R.layout.iteddfm_grid, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = this.data.get(position).toString();
            ImageView imageView = holder.thumbnail;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Thumbnails are half the screen width wide and a fifth of it tall; on a
            // 1080-pixel-wide screen that is 540 by 216.
            int width = displayMetrics.widthPixels / 2;
            DisplayMetrics displayMetrics2 = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);

            imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, displayMetrics2.widthPixels / 5));
            // Loads the thumbnail from the file path; a recycled view gets the new image loaded
            // into the same ImageView.
            Glide.with(this.activity).load(new File(path)).into(holder.thumbnail);
            // The listener gets the position current at bind time; since every change installs a
            // new adapter, positions are rebound after each change.
            holder.deleteButton.setOnClickListener(new SelectedImageClickListener(holder, position));
            return convertView;
        }

    }

    /**
     * Taps do nothing; only a long press reacts, by starting drag mode.
     */
    private class GridItemClickListener implements AdapterView.OnItemClickListener {
        public GridItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    /**
     * Static entry that binds an AdMob ad into this activity's ad view.
     */
    public static void populateAdmobAd(ImrangeActivity activityVar, UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        activityVar.bindAdmobView(unifiedNativeAd, unifiedNativeAdView);
    }

    /**
     * Sized at 160/1280 of StorageUtil.screenHeight, which onCreate must set first. On a 1920-pixel
     * screen: 1920 * 160 / 1280 = 240. Video ads use the media view; all others use the first
     * image, if any.
     */
    public final void bindAdmobView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new ImrangeVideoLifecycleCallbacks(this));
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);
        int h = (StorageUtil.screenHeight * 160) / 1280;
        ((LinearLayout.LayoutParams) mediaView.getLayoutParams()).height = h;
        ((LinearLayout.LayoutParams) mainImageView.getLayoutParams()).height = h;
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            // Video ads use the media view, so the static image is hidden.
            mainImageView.setVisibility(View.GONE);
            vc.getAspectRatio();
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            // An ad with no images leaves the image view empty but visible.
            if (images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon or advertiser hides that view instead of leaving it empty.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Attached last, after every asset view is filled and assigned.
        adView.setNativeAd(nativeAd);
    }

}
