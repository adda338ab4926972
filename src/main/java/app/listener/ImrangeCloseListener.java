/*
 * Click handler that closes ImrangeActivity with finish(). Unlike ImrangeAdClickListener, it does
 * not call saveSelection first.
 */
package app.listener;

import android.view.View;

import com.movie.videomixereditor.Activityy.ImrangeActivity;

public class ImrangeCloseListener implements View.OnClickListener {
    public final ImrangeActivity activity;

    public ImrangeCloseListener(ImrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
