/*
 * Click handler for ImrangeActivity's save action. It shows the interstitial ad if one has loaded,
 * and otherwise saves the selection at once.
 */
package app.listener;

import android.view.View;

import com.movie.videomixereditor.Activityy.ImrangeActivity;

public class ImrangeAdClickListener implements View.OnClickListener {
    public final ImrangeActivity activity;

    public ImrangeAdClickListener(ImrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ImrangeActivity.getInterstitialAd(activity) != null && ImrangeActivity.getInterstitialAd(activity).isAdLoaded()) {
            ImrangeActivity.getInterstitialAd(activity).show();
        } else {
            // When an interstitial shows instead, ImrangeInterstitialAdListener calls
            // saveSelection once it is dismissed.
            activity.saveSelection();
        }
    }
}
