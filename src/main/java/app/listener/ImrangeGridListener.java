/*
 * Drop listener for ImrangeActivity's DynamicGridView that holds the activity it was created for.
 */
package app.listener;

import com.movie.videomixereditor.Activityy.ImrangeActivity;
import com.movie.videomixereditor.Videomakerofsong.dynamicgrid.DynamicGridView;

public class ImrangeGridListener implements DynamicGridView.OnDropListener {
    public final ImrangeActivity activity;

    public ImrangeGridListener(ImrangeActivity activity) {
        this.activity = activity;
    }
}
