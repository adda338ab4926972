/*
 * Static helpers kept in one holder class that cannot be instantiated. One lists the song files
 * packaged under the ringtones asset folder as RingtoneInfo items. The others share a single
 * interstitial ad through a static field: loadInterstitial must run before showInterstitial, which
 * does nothing until that ad exists and reports it has loaded.
 */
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
public final class AppHelpers {
    /**
     * Replaced on every loadInterstitial call, so only the latest instance is reachable. It is
     * null until the first load.
     */
    public static InterstitialAd interstitialAd;

    private AppHelpers() {
    }

    // The bundled songs: the files under assets/ringtones.
    public static List<RingtoneInfo> listBundledSongs(FragmentActivity activity) {
        // Always returns a list, never null; a missing folder or a failed read leaves it empty.
        List<RingtoneInfo> list = new ArrayList<>();
        try {
            String[] names = activity.getAssets().list("ringtones");
            if (names != null) {
                for (String name : names) {
                    // Names come back in the order AssetManager.list gives them, and only the bare
                    // file name is stored, without the folder.
                    list.add(new RingtoneInfo(name));
                }
            }
        } catch (IOException e) {
            // no bundled songs
        }
        return list;
    }

    // Loads the interstitial; AdCloseListener loads the next one when an ad closes.
    public static void loadInterstitial(Context context) {
        // A new ad object on each call; the AdCloseListener receives the same context so it can
        // load the next one.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new AdCloseListener(context));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // Shows the interstitial behind a short progress dialog, when one has loaded.
    public static void showInterstitial(Activity activity) {
        // Returns quietly before any dialog is built when no ad was loaded or loading has not
        // finished yet.
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading Ad...");
        dialog.setCancelable(false);
        dialog.show();
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the main thread. ProgressDismissTask receives the dialog and runs
        // after 1000 ms.
        new Handler().postDelayed(new ProgressDismissTask(dialog), 1000);
    }
}
