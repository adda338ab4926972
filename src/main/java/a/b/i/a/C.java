package a.b.i.a;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import app.audio.ringtone.RingtoneInfo;
import app.sticker.AdCloseListener;
import app.sticker.ProgressDismissTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared helpers: the bundled songs and the AdMob interstitial shown between screens.
 */
public final class C {
    public static InterstitialAd o;

    private C() {
    }

    // The bundled songs: the files under assets/ringtones.
    public static List<RingtoneInfo> a(FragmentActivity activity) {
        List<RingtoneInfo> list = new ArrayList<>();
        try {
            String[] names = activity.getAssets().list("ringtones");
            if (names != null) {
                for (String name : names) {
                    list.add(new RingtoneInfo(name));
                }
            }
        } catch (IOException e) {
            // no bundled songs
        }
        return list;
    }

    // Loads the interstitial; AdCloseListener loads the next one when an ad closes.
    public static void d(Context context) {
        o = new InterstitialAd(context);
        o.setAdListener(new AdCloseListener(context));
        o.loadAd(new AdRequest.Builder().build());
    }

    // Shows the interstitial behind a short progress dialog, when one has loaded.
    public static void e(Activity activity) {
        if (o == null || !o.isLoaded()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading Ad...");
        dialog.setCancelable(false);
        dialog.show();
        new Handler().postDelayed(new ProgressDismissTask(dialog), 1000);
    }
}
