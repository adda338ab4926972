/*
 * Handles taps on VideoPreviewActivity's tabs, using the index in each view's tag. It always moves
 * the view pager to that index. Tabs 2 and 4 open a screen for a result; tabs 5 and 6 set nextStep
 * and call proceedToNext. Each of these four branches calls deselectSticker first.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.movie.videomixereditor.Activityy.ImrangeActivity;
import com.movie.videomixereditor.Activityy.VideoPreviewActivity;
import com.movie.videomixereditor.Addallsonglist.AllSonActivity;
import com.movie.videomixereditor.MyApplication;
import app.util.LogUtil;

import java.util.ArrayList;

public class VideoPreviewTabClickListener implements View.OnClickListener {
    public final VideoPreviewActivity activity;

    public VideoPreviewTabClickListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer: a null tag fails on unboxing, and any other type throws
        // ClassCastException.
        int tabIndex = (int) view.getTag();
        LogUtil.log("===On Click===", tabIndex);
        activity.viewPager.setCurrentItem(tabIndex);
        // Tab 2 opens AllSonActivity with the current selected values and waits for a REQUEST_SONG
        // result.
        if (tabIndex == 2) {
            VideoPreviewActivity.deselectSticker();
            activity.nextStep = 2;
            Intent intent = new Intent(activity, AllSonActivity.class);
            VideoPreviewActivity.savePreferenceFlag(activity, "passcheck", true);
            intent.putExtra("valuesList", VideoPreviewActivity.getSelectedValues(activity));
            activity.startActivityForResult(intent, VideoPreviewActivity.REQUEST_SONG);
            return;
        }
        if (tabIndex == 4) {
            VideoPreviewActivity.deselectSticker();
            activity.nextStep = 4;
            Intent intent = new Intent(activity, ImrangeActivity.class);
            LogUtil.builder("===ArrayList===").append(VideoPreviewActivity.getSelectedValues(activity).size()).toString();
            // The selection is replaced by a new list and refilled with frame paths, one for each
            // selected image; for example, 5 selected images copy the paths of frames 0 to 4.
            VideoPreviewActivity.setSelectedValues(activity, new ArrayList<>());
            // Runs MyApplication.selectedImages.size() times and reads the frame list at each index, so that
            // list must be at least as long.
            for (int i = 0; i < MyApplication.selectedImages.size(); i++) {
                VideoPreviewActivity.getSelectedValues(activity).add(VideoPreviewActivity.getFrames(activity).get(i).path);
            }
            VideoPreviewActivity.savePreferenceFlag(activity, "passcheck", true);
            intent.putExtra("values", VideoPreviewActivity.getSelectedValues(activity));
            activity.startActivityForResult(intent, VideoPreviewActivity.REQUEST_ARRANGE);
            return;
        }
        // Tabs 5 and 6 set nextStep to 1 and 3 and go on without a new screen; any other index
        // only changes the pager page.
        if (tabIndex == 5) {
            VideoPreviewActivity.deselectSticker();
            activity.nextStep = 1;
            activity.proceedToNext();
        } else if (tabIndex == 6) {
            VideoPreviewActivity.deselectSticker();
            activity.nextStep = 3;
            activity.proceedToNext();
        }
    }
}
