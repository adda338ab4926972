/*
 * Shadow tab of the text sticker screen. Three controls share the fields declared here: the picker
 * button opens g through ShadowColorClickListener, the SeekBarColorPicker strip reports through
 * ShadowPickerListener, and the radius seek bar reports through ShadowRadiusListener. Each
 * listener updates some of the shadow fields and then calls setShadowLayer on the preview text
 * with all four, so a change from one control keeps the values set by the others.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.movie.videomixereditor.Activityy.TextStickerActivity;
import com.movie.videomixereditor.Colorpickerdam.SeekBarColorPicker;
import com.movie.videomixereditor.R;

import e.a.g;

public class ShadowFragment extends Fragment {

    public SeekBarColorPicker colorPicker;
    public View rootView;
    public int screenWidth;
    public TextStickerActivity activity;
    public ImageView pickerButton;
    public g colorDialog;
    public SeekBar radiusSeekBar;
    /**
     * Only shadowColor has a starting value, opaque black. The rest start at 0, which
     * ShadowPickerListener reads as a shadow not yet set up.
     */
    public int previousColor, shadowX, shadowY, shadowRadius, shadowColor = 0xFF000000;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host of another type leaves activity null without any report.
            activity = (TextStickerActivity) getActivity();
        } catch (ClassCastException e) {
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.shadow_fragmcreateent, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;

        pickerButton = (ImageView) rootView.findViewById(R.id.picker2);
        pickerButton.setOnClickListener(new ShadowColorClickListener(ShadowFragment.this));
        colorPicker = (SeekBarColorPicker) rootView.findViewById(R.id.sc);

        ViewGroup.LayoutParams layoutParams = colorPicker.getLayoutParams();
        // The strip gets 80% of the screen width, truncated, for example 864 px on a 1080 px wide
        // screen. The view is not laid out yet, so editing its params in place takes effect at the
        // first layout.
        layoutParams.width = (int) (screenWidth * 0.8);

        radiusSeekBar = (SeekBar) rootView.findViewById(R.id.radius);
        radiusSeekBar.setOnSeekBarChangeListener(new ShadowRadiusListener(ShadowFragment.this));
        colorPicker.setOnSeekBarColorChangedListener(new ShadowPickerListener(ShadowFragment.this));
        return rootView;
    }
}
