/*
 * Colour tab of the text sticker screen, with a row of base colours from R.array.color, a row of
 * shades from one of the shadeGroups arrays and an alpha seek bar, all acting on the static
 * TextStickerActivity.previewText. onCreateView builds both adapters with this fragment as their
 * listener. Tapping a base colour sets the text colour, loads the matching shade group into the
 * shade adapter, resets its selection and scrolls it back to the start. Tapping a shade sets the
 * text colour to that shade.
 */
package app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.movie.videomixereditor.Activityy.TextStickerActivity;
import com.movie.videomixereditor.R;

import app.colorpicker.adapter.ColorListAdapter;
import app.colorpicker.adapter.ColorSelectionListener;
import app.colorpicker.adapter.ShadeListAdapter;
import app.colorpicker.adapter.ShadeSelectionListener;

public class ColorFragment extends Fragment implements ColorSelectionListener, ShadeSelectionListener {
    public int[] colors;
    /**
     * Indexed by the tapped base-colour position, so R.array.color can hold at most these 19
     * entries, and entry i goes with group i.
     */
    public int[] shadeGroups = {R.array.color_Grey, R.array.color_red, R.array.color_Pink, R.array.color_Purple, R.array.color_DeepPurple, R.array.color_Indigo, R.array.color_Blue, R.array.color_LightBlue, R.array.color_Cyan, R.array.color_Teal, R.array.color_Green, R.array.color_LightGreen, R.array.color_Lime, R.array.color_Yellow, R.array.color_Amber, R.array.color_Orange, R.array.color_DeepOrange, R.array.color_Brown, R.array.color_BlueGrey};
    public RecyclerView colorRecyclerView, shadeRecyclerView;
    public ColorListAdapter colorAdapter;
    public ShadeListAdapter shadeAdapter;
    public Animation slideAnimation;
    public int[] shades;
    public TextStickerActivity activity;
    public SeekBar alphaSeekBar;
    public View rootView;
    public LinearLayoutManager shadeLayoutManager;

    /**
     * The framework recreates fragments through a public no-argument constructor, which is why
     * this one takes no arguments.
     */
    public ColorFragment() {
        // named colour resources; the list itself is not used further
        int[] namedColors = {R.color.Aqua, R.color.Aquamarine, R.color.YellowGreen, R.color.Brown, R.color.black, R.color.Blue, R.color.BurlyWood, R.color.CadetBlue, R.color.Chartreuse, R.color.Crimson, R.color.Chocolate, R.color.Coral, R.color.CornflowerBlue, R.color.DarkCyan, R.color.DarkGreen, R.color.YellowGreen, R.color.Yellow, R.color.GreenYellow, R.color.Khaki, R.color.FireBrick, R.color.ForestGreen, R.color.Fuchsia, R.color.Gold, R.color.Goldenrod, R.color.Gray, R.color.Green, R.color.HotPink, R.color.IndianRed, R.color.Indigo};
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host is not a TextStickerActivity, the exception is only printed and activity
            // stays null.
            activity = (TextStickerActivity) getActivity();
        } catch (final ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coloragmcreateent, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
       getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        colorRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView1);
        shadeRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView2);
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        shadeLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        shadeRecyclerView.setLayoutManager(shadeLayoutManager);
        // Loaded once and replayed on every tapped base-colour swatch.
        slideAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
        colors = getResources().getIntArray(R.array.color);
        // The shade row starts with the first group, the one that goes with R.array.color entry 0.
        shades = getResources().getIntArray(shadeGroups[0]);
        colorAdapter = new ColorListAdapter(this, activity, colors, 1);
        shadeAdapter = new ShadeListAdapter(this, activity, shades);
        colorRecyclerView.setAdapter(colorAdapter);
        shadeRecyclerView.setAdapter(shadeAdapter);
        alphaSeekBar = (SeekBar) rootView.findViewById(R.id.alpha);
        alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));

        return rootView;
    }

    public void onColorItemClick(View v, int i) {
            LinearLayout linearLayout = (LinearLayout) v;
            linearLayout.startAnimation(slideAnimation);
            // The tapped swatch shows cyan until the rebind below repaints the swatches.
            linearLayout.setBackgroundColor(Color.CYAN);
            TextStickerActivity.previewText.setColor(colors[i]);
            TextStickerActivity.previewText.invalidate();
            colorAdapter.notifyDataSetChanged();
            // Example: tapping position 2 loads shadeGroups[2], R.array.color_Pink. The adapter's
            // array is swapped in place and its static selection is reset, so the first pink shade
            // is marked.
            shades = getResources().getIntArray(shadeGroups[i]);
            shadeAdapter.colors = shades;
            ShadeListAdapter.selectedIndex = 0;
            shadeAdapter.notifyDataSetChanged();
            shadeAdapter.notifyDataSetChanged();

            RecyclerView.SmoothScroller smoothScroller = new ColorSmoothScroller(this, activity);
        // The target position is set before the scroller is started; 0 brings the new group's
        // first shade into view.
        smoothScroller.setTargetPosition(0);
            shadeLayoutManager.startSmoothScroll(smoothScroller);
    }

    public void onShadeItemClick(View v, int i) {
            // shades is the same array that shadeAdapter.colors holds, so position i is the swatch
            // that was tapped. The adapter has already set its selectedIndex, and the rebind moves
            // the marker.
            TextStickerActivity.previewText.setColor(shades[i]);
            TextStickerActivity.previewText.invalidate();
            shadeAdapter.notifyDataSetChanged();
            shadeRecyclerView.invalidate();
    }
}
