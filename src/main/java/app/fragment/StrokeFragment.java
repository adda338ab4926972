/*
 * Fragment for the outline settings. onCreateView inflates stroke_tab and hands the fragment
 * itself to two listeners, which read and write its public fields directly. Those view fields are
 * null until onCreateView has run. Both listeners reach the preview text through a static field of
 * TextStickerActivity rather than through the fragment.
 */
package app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.movie.videomixereditor.R;

import e.a.g;

/**
 * Stroke tab: a button that opens the colour dialog for the outline and a bar for its radius.
 * Both keep their values here and reapply them to the preview text.
 */
public class StrokeFragment extends Fragment {
    public View rootView;
    public ImageView pickerButton;
    public SeekBar radiusSeekBar;
    /**
     * Null until the picker button is first tapped, then replaced on each tap.
     */
    public g colorDialog;
    /**
     * The outline starts black, so the radius bar alone already shows one; previousColor is what
     * the dialog opens with.
     */
    public int previousColor, strokeRadius, strokeColor = 0xFF000000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.stroke_tab, container, false);
        pickerButton = (ImageView) rootView.findViewById(R.id.stroke_picker);
        pickerButton.setOnClickListener(new StrokeColorClickListener(StrokeFragment.this));
        radiusSeekBar = (SeekBar) rootView.findViewById(R.id.stroke_radius);
        radiusSeekBar.setOnSeekBarChangeListener(new StrokeRadiusListener(StrokeFragment.this));
        return rootView;
    }
}
