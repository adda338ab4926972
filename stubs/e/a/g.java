// Stand-in for the third-party colour-picker dialog the code calls e.a.g (no registry serves it).
package e.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A colour-picker dialog: red, green and blue seek bars over a swatch of the colour they make.
 * OK hands the colour to the listener's a(g, int); Cancel, Back or a tap outside call a(g).
 */
public class g implements SeekBar.OnSeekBarChangeListener {
    /** The dialog itself; callers show it and style its window. */
    public final AlertDialog a;
    public final a_2 listener;
    public final View swatch;
    public final SeekBar red;
    public final SeekBar green;
    public final SeekBar blue;

    /** What the dialog reports back. */
    public interface a_2 {
        // OK pressed with the chosen colour (always opaque).
        void a(g dialog, int color);

        // Closed without choosing.
        void a(g dialog);
    }

    public g(Context context, int initialColor, a_2 listener) {
        this.listener = listener;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        swatch = new View(context);
        root.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 4));
        red = addBar(context, root, "Red", Color.red(initialColor));
        green = addBar(context, root, "Green", Color.green(initialColor));
        blue = addBar(context, root, "Blue", Color.blue(initialColor));
        showColor();
        a = new AlertDialog.Builder(context)
                .setView(root)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        g.this.listener.a(g.this, getColor());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        g.this.listener.a(g.this);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        g.this.listener.a(g.this);
                    }
                })
                .create();
    }

    // A label and a 0-255 bar for one channel.
    private SeekBar addBar(Context context, LinearLayout root, String label, int value) {
        TextView text = new TextView(context);
        text.setText(label);
        root.addView(text);
        SeekBar bar = new SeekBar(context);
        bar.setMax(255);
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(this);
        root.addView(bar);
        return bar;
    }

    public int getColor() {
        return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
    }

    private void showColor() {
        swatch.setBackgroundColor(getColor());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        showColor();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
