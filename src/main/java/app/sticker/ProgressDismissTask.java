package app.sticker;

import a.b.i.a.AppHelpers;

import android.app.ProgressDialog;

public final class ProgressDismissTask implements Runnable {
    public final ProgressDialog dialog;

    public ProgressDismissTask(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The dialog may be null or already hidden. AppHelpers.interstitialAd is shown in every case.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AppHelpers.interstitialAd.show();
    }
}
