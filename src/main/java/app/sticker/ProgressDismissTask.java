package app.sticker;

import a.b.i.a.C;

import android.app.ProgressDialog;

public final class ProgressDismissTask implements Runnable {
    public final ProgressDialog dialog;

    public ProgressDismissTask(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The dialog may be null or already hidden. C.o is shown in every case.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        C.o.show();
    }
}
