/*
 * Robolectric tests of the text sticker editor that drive TextStickerActivity through its static
 * input and preview fields and read results from the Custometextviewf preview, the tab fragments
 * and the shadowed activity result. Helpers select a tab and fetch its fragment, drain the main
 * looper so posted work has run before each assertion, and draw a view into an ARGB_8888 bitmap so
 * its pixels can be counted. Native graphics mode makes those bitmaps hold real rendered glyphs,
 * which the pixel checks depend on. The tests that use the activity each build a fresh one with
 * setup() first.
 */
package com.movie.videomixereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.movie.videomixereditor.Activityy.TextStickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.fragment.ColorFragment;
import app.fragment.FontFragment;
import app.fragment.ShadowFragment;
import app.fragment.StrokeFragment;
import e.a.g;

/** Text sticker editor (issue 8): the whole job as a user does it, the outline drawing, the input rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerJobTest {

    /**
     * Runs every task queued on the main looper, so whatever a click, a tab selection or a text
     * change posted is done before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects the tab, idles so the work the selection posted can run, then returns the first
     * fragment of the wanted class in the activity's fragment manager. Throwing instead of
     * returning null makes a wrong tab index fail here rather than as a later
     * NullPointerException.
     */
    private static <T extends Fragment> T page(TextStickerActivity activity, int tab, Class<T> type) {
        activity.tabLayout.getTabAt(tab).select();
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    // Picks a colour in the e.a.g dialog the last click opened and presses OK.
    private static void pickColor(g dialog, int r, int gr, int b) {
        dialog.red.setProgress(r);
        dialog.green.setProgress(gr);
        dialog.blue.setProgress(b);
        dialog.a.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Draws the view into a bitmap of its laid-out size, so the view must already be measured and
     * laid out: a zero width or height makes createBitmap throw.
     */
    private static Bitmap render(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Counts exact ARGB matches only, so anti-aliased edge pixels blended toward the background
     * are not counted; the thresholds in the tests leave room for that.
     */
    private static int count(Bitmap b, int color) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == color) n++;
        return n;
    }

    @Test
    public void userStylesHelloAndGetsItBack() {
        TextStickerActivity activity = Robolectric.buildActivity(TextStickerActivity.class).setup().get();
        TextStickerActivity.inputText.setText("Hello");
        idle();
        Custometextviewf preview = TextStickerActivity.previewText;
        assertEquals("Hello", preview.getText().toString());

        // Font: the third row shows Hello in its own font; tapping it sets that font and checks the row.
        FontFragment font = page(activity, 0, FontFragment.class);
        // getChildAt counts only the rows currently attached to the list, so index 2 is the third
        // attached row, and the list must have been laid out by the idle in page().
        View row = font.fontListView.getChildAt(2);
        TextView rowText = (TextView) row.findViewById(R.id.text_font1);
        assertEquals("Hello", rowText.getText().toString());
        assertNotEquals(((TextView) font.fontListView.getChildAt(0).findViewById(R.id.text_font1)).getTypeface(), rowText.getTypeface());
        rowText.performClick();
        idle();
        assertEquals(font.typeface, preview.getTypeface());
        assertTrue(((CheckBox) font.fontListView.getChildAt(2).findViewById(R.id.checkbox1)).isChecked());
        assertFalse(((CheckBox) font.fontListView.getChildAt(0).findViewById(R.id.checkbox1)).isChecked());
        // Typing again rebuilds the rows without adding watchers to the input field.
        int watchers = shadowOf(TextStickerActivity.inputText).getWatchers().size();
        TextStickerActivity.inputText.setText("Hello!");
        idle();
        TextStickerActivity.inputText.setText("Hello");
        idle();
        assertEquals(watchers, shadowOf(TextStickerActivity.inputText).getWatchers().size());

        // Color: the red base colour loads the red shades, then a darker red shade.
        ColorFragment color = page(activity, 1, ColorFragment.class);
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, so these
        // clicks rely on page() having idled after the tab switch.
        color.colorRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.background).performClick();
        idle();
        assertEquals(0xFFF44336, preview.getCurrentTextColor());
        assertEquals(0xFFFFEBEE, color.shades[0]);
        color.shadeRecyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.background).performClick();
        idle();
        assertEquals(0xFFE53935, preview.getCurrentTextColor());

        // Shadow: a dark grey from the dialog, then a radius.
        ShadowFragment shadow = page(activity, 2, ShadowFragment.class);
        shadow.pickerButton.performClick();
        idle();
        pickColor(shadow.colorDialog, 0x40, 0x40, 0x40);
        // No idle() follows setProgress, so the seek bar's change listener must update the preview
        // synchronously for the next two asserts to pass.
        shadow.radiusSeekBar.setProgress(6);
        // The dialog values 0x40, 0x40, 0x40 read back as 0xFF404040: full alpha plus 0x40 in each
        // of red, green and blue.
        assertEquals(0xFF404040, preview.getShadowColor());
        assertEquals(6f, preview.getShadowRadius(), 0f);

        // Stroke: blue from the dialog, width 4; the Stroke tab is now the accented one.
        StrokeFragment stroke = page(activity, 3, StrokeFragment.class);
        stroke.pickerButton.performClick();
        idle();
        pickColor(stroke.colorDialog, 0, 0, 255);
        stroke.radiusSeekBar.setProgress(4);
        // The outline settings are plain fields on the preview; 0, 0, 255 from the dialog reads
        // back as opaque blue 0xFF0000FF.
        assertEquals(0xFF0000FF, preview.strokeColor);
        assertEquals(4f, preview.strokeRadius, 0f);
        int accent = activity.getResources().getColor(R.color.colorAccent2);
        assertEquals(accent, ((TextView) activity.tabLayout.getTabAt(3).getCustomView()).getCurrentTextColor());
        // Tab 0 was selected earlier and then left, so its label must have returned to the
        // unselected grey.
        assertEquals(Color.parseColor("#c9c9c9"), ((TextView) activity.tabLayout.getTabAt(0).getCustomView()).getCurrentTextColor());
        // Tapping the text area while no view holds focus leaves the screen as it is.
        assertNull(activity.getCurrentFocus());
        // Nothing is asserted about this click directly; the render and result checks below must
        // still pass after it.
        activity.textLayout.performClick();

        // The preview drawn into a bitmap (as the editor makes the sticker) holds fill and outline.
        idle();
        // More than 50 exact pixels of each colour shows that both the darker red fill and the
        // blue outline were drawn.
        Bitmap shot = render(preview);
        assertTrue(count(shot, 0xFFE53935) > 50);
        assertTrue(count(shot, 0xFF0000FF) > 50);

        // With text present, next finishes inside the click itself, with RESULT_OK and a true
        // "text" extra, since no idle() comes before these checks.
        activity.nextButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("text", false));
    }

    @Test
    public void outlineIsDrawnUnderTheFillOnlyAboveZeroAndAlphaIsDrawnToo() {
        // Built from the application context with no activity around it, so the view is checked on
        // its own; measure and layout below give it the size render() needs.
        Custometextviewf view = new Custometextviewf(RuntimeEnvironment.getApplication());
        view.setCusomText("HI");
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80);
        view.setPadding(12, 12, 12, 12);
        view.setColor(0xFFFF0000);
        view.setStrokeColor(0xFF0000FF);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // Width 0 would still stroke a hairline: no trace of the stroke colour may show.
        Bitmap plain = render(view);
        // Checks the blue channel rather than exact matches, so even a faint anti-aliased trace of
        // the stroke colour fails; the red fill has no blue and untouched pixels are 0.
        for (int y = 0; y < plain.getHeight(); y++)
            for (int x = 0; x < plain.getWidth(); x++)
                assertEquals(0, Color.blue(plain.getPixel(x, y)));
        view.setStrokeRadius(4);
        Bitmap outlined = render(view);
        assertTrue(count(outlined, 0xFF0000FF) > 100);
        // Fill on top: every solid fill pixel of the plain text is still fill.
        int fill = 0;
        // Every exact red pixel of the plain render is checked again in the outlined render; an
        // outline drawn over the fill would turn edge pixels blue.
        for (int y = 0; y < plain.getHeight(); y++)
            for (int x = 0; x < plain.getWidth(); x++)
                if (plain.getPixel(x, y) == 0xFFFF0000) {
                    fill++;
                    assertEquals(0xFFFF0000, outlined.getPixel(x, y));
                }
        // Keeps the loop above from passing vacuously when no solid red was drawn at all.
        assertTrue(fill > 100);
        // Around the fill: left of the first fill pixel on the middle row lies the outline.
        int y = plain.getHeight() / 2, x = 0;
        while (plain.getPixel(x, y) != 0xFFFF0000) x++;
        // With padding 12 the first fill pixel sits at x of at least 12, so x - 7 is still inside
        // the bitmap; the outline must reach 3 px out from the fill but leave 7 px out
        // transparent.
        assertEquals(0xFF0000FF, outlined.getPixel(x - 3, y));
        assertEquals(0, Color.alpha(outlined.getPixel(x - 7, y)));

        // The view's alpha is part of what it draws, so a bitmap copy keeps it.
        view.setAlpha(0.5f);
        // render() calls draw() directly, with no parent to apply setAlpha, so the half alpha must
        // come from the view's own drawing. One pixel inside the fill's left edge, 0.5 × 255 =
        // 127.5 is expected near 128, within a tolerance of 2.
        int half = render(view).getPixel(x + 1, y);
        assertEquals(128, Color.alpha(half), 2);
    }

    @Test
    public void inputIsCappedAt15Characters() {
        Robolectric.buildActivity(TextStickerActivity.class).setup();
        // Twenty characters go in and the preview keeps only the first 15, a through o; with no
        // idle() in between, the cap must apply during setText itself.
        TextStickerActivity.inputText.setText("abcdefghijklmnopqrst");
        assertEquals("abcdefghijklmno", TextStickerActivity.previewText.getText().toString());
        TextStickerActivity.inputText.append("x");
        // Appending to a field already at 15 leaves it at 15, so the input field itself refuses
        // extra characters, not only the preview.
        assertEquals(15, TextStickerActivity.inputText.length());
    }

    @Test
    public void nextWithEmptyTextIsRefusedAndBackReturnsNothing() {
        TextStickerActivity activity = Robolectric.buildActivity(TextStickerActivity.class).setup().get();
        // No text was typed, so next only shows the toast and leaves the activity open.
        activity.nextButton.performClick();
        assertEquals("Please Enter Something", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Back finishes with RESULT_CANCELED and no result intent at all, so the caller gets no
        // data to read.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
