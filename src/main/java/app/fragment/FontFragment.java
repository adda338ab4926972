/*
 * Font tab of the text sticker screen: a ListView of 17 rows, each showing the current text in one
 * font with a check box. Row positions 0 to 16 map to the same asset files in applyFont and
 * getView, so each row previews the font it applies. A tap on the row, its preview text or its
 * check box calls applyFont, which loads that typeface onto the static
 * TextStickerActivity.previewText; the preview-text and check-box listeners also move the
 * adapter's selectedPosition. FontTextWatcher, added to the input field when the adapter is built,
 * rebinds the rows as the user types.
 */
package app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.movie.videomixereditor.Activityy.TextStickerActivity;
import com.movie.videomixereditor.R;

import java.util.ArrayList;

public class FontFragment extends Fragment {

    /**
     * Reassigned in every getView call, so it holds the text view of this list's most recently
     * built row.
     */
    public TextView fontPreview;
    /**
     * Rebuilt in each onCreateView; FontTextWatcher reaches the list through this field to rebind
     * it.
     */
    public FontAdapter fontAdapter;
    /**
     * The last typeface applied by applyFont; null until the first call.
     */
    public Typeface typeface;
    /**
     * Raw list holding 17 copies of the preview text, rebuilt in onCreateView; its size sets the
     * row count.
     */
    public ArrayList fontNames = new ArrayList();
    public ListView fontListView;

    /**
     * Maps a row position to its asset font and sets that font on the preview text. Each call
     * builds a new Typeface from the asset, and a missing file throws at runtime. Positions
     * outside 0..16 fall to default and return before setTypeface, so the preview keeps its
     * current font. Example: position 10 loads fonts/BRICK.TTF.
     */
    public void applyFont(int position) {
        System.out.println("sadasdasd          " + position);
        switch (position) {
            case 0: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "font.ttf");
                break;
            }
            case 1: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Adler.ttf");
                break;
            }
            case 2: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Sail.ttf");
                break;
            }
            case 3: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Arizonia-Regular.ttf");
                break;
            }
            case 4: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/arabella.ttf");
                break;
            }
            case 5: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SEASRN.ttf");
                break;
            }
            case 6: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/GoodDog.ttf");
                break;
            }
            case 7: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Sickness.ttf");
                break;
            }
            case 8: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/glazkrak.ttf");
                break;
            }
            case 9: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/gladifilthefte.ttf");
                break;
            }
            case 10: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/BRICK.TTF");
                break;
            }
            case 11: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/MetalMacabre.ttf");
                break;
            }
            case 12: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Sniglet-ExtraBold.ttf");
                break;
            }
            case 13: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/lvnm.ttf");
                break;
            }
            case 14: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/still time.ttf");
                break;
            }
            case 15: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/njnaruto.ttf");
                break;
            }
            case 16: {
                typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/barbatrick.ttf");
                break;
            }
            default:
                return;
        }
        // Reached only after one of the cases has set typeface.
        TextStickerActivity.previewText.setTypeface(typeface);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            final TextStickerActivity activity = (TextStickerActivity) getActivity();
        } catch (final ClassCastException e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fdfcreatedfont_tab, container, false);

        // One entry per font, 17 in all, matching positions 0..16. getView reads the preview text
        // itself, so these entries mainly set the row count. A recreated view starts the list anew.
        fontNames.clear();
        for (int i = 0; i <= 16; i++)
            fontNames.add(TextStickerActivity.previewText.getText().toString());
        fontListView = (ListView) rootView.findViewById(R.id.font_listview);
        fontAdapter = new FontAdapter(getActivity(), android.R.layout.simple_list_item_single_choice, fontNames);
        fontListView.setAdapter(fontAdapter);
        fontAdapter.notifyDataSetChanged();
        // Item clicks apply the font without touching selectedPosition, so the checked box stays
        // where it was.
        fontListView.setOnItemClickListener(new FontItemClickListener(this));
        return rootView;
    }

    /**
     * Builds the font rows. selectedPosition decides which row's box is checked on each bind; the
     * preview-text and check-box listeners update it and then rebind.
     */
    public class FontAdapter extends ArrayAdapter {

        // enclosing fragment, used by the row listeners
        public final FontFragment fragment = FontFragment.this;
        /**
         * Field initialisers run after the superclass constructor and before the constructor body,
         * so preferences is ready when the body reads it.
         */
        public SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        public int selectedPosition;

        public FontAdapter(Context context, int textViewResourceId, ArrayList objects) {
            super(context, textViewResourceId, objects);

            // Starts from the stored "position" value, or row 0 when none is stored.
            selectedPosition = preferences.getInt("position", 0);
            // One watcher for this list, however often its rows are built.
            TextStickerActivity.inputText.addTextChangedListener(new FontTextWatcher(this));
        }

        /**
         * Drop-down rows are built exactly like list rows.
         */
        public View inflateDropDown(int position, View convertView, ViewGroup parent) {
            return this.getView(position, convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return this.inflateDropDown(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused: every bind inflates a fresh row, with fresh listeners and
            // a freshly loaded typeface.
            View rowView = getActivity().getLayoutInflater().inflate(R.layout.font_list_layocreateut1, parent, false);

            fontPreview = (TextView) rowView.findViewById(R.id.text_font1);
            CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.checkbox1);
            // Only the row at selectedPosition is checked, so a rebind after selectedPosition
            // changes moves the check to that row.
            checkBox.setChecked(position == selectedPosition);

            fontPreview.setText(TextStickerActivity.previewText.getText().toString());


            // While the input field is empty, the row shows the placeholder "Your Name" instead of
            // the preview text.
            if (TextStickerActivity.inputText.getText().toString().length() == 0)
                fontPreview.setText("Your Name");

            AssetManager assetManager = null;
            String path = null;
            // onCreateView fills the list with exactly 17 entries, so position stays in 0..16 and
            // every bind sets both assetManager and path. The order must match applyFont, or a row
            // would preview one font and apply another.
            switch (position) {
                case 0:
                    assetManager = this.getContext().getAssets();
                    path = "font.ttf";
                    break;
                case 1:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/Adler.ttf";
                    break;
                case 2:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/Sail.ttf";
                    break;
                case 3:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/Arizonia-Regular.ttf";
                    break;
                case 4:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/arabella.ttf";
                    break;
                case 5:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/SEASRN.ttf";
                    break;
                case 6:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/GoodDog.ttf";
                    break;
                case 7:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/Sickness.ttf";
                    break;
                case 8:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/glazkrak.ttf";
                    break;
                case 9:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/gladifilthefte.ttf";
                    break;
                case 10:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/BRICK.TTF";
                    break;
                case 11:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/MetalMacabre.ttf";
                    break;
                case 12:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/Sniglet-ExtraBold.ttf";
                    break;
                case 13:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/lvnm.ttf";
                    break;
                case 14:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/still time.ttf";
                    break;
                case 15:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/njnaruto.ttf";
                    break;
                case 16:
                    assetManager = this.getContext().getAssets();
                    path = "fonts/barbatrick.ttf";
                    break;
            }
            fontPreview.setTypeface(Typeface.createFromAsset(assetManager, path));

            // The preview text and the check box each get their own listener, bound to this row's
            // position.
            fontPreview.setOnClickListener(new FontCheckClickListener(this, checkBox, position));
            checkBox.setOnClickListener(new FontItemCheckListener(this, checkBox, position));
            return rowView;
        }
    }
}
