/*
 * Robolectric builds the splash with both storage permissions granted, and a screenshot is taken.
 * The main looper is then moved 3 s ahead, and the intent the splash started must name
 * Home_activity. Home is built from that same intent and shot. NATIVE graphics mode makes draw
 * produce real pixels, and the qualifiers give a 720x1280 px window.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.movie.videomixereditor.Activityy.Home_activity;
import com.movie.videomixereditor.Activityy.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app the way a phone would: SplashActivity with storage permission granted, then
 * whatever screen the app opens by itself, writing a PNG of each screen to target/screens (or
 * -Dscreens=DIR). Not a test: its name keeps it out of `mvn test`; run it with
 * `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * The screens system property overrides the folder; the folder is created when the first
     * screenshot is written.
     */
    final File dir = new File(System.getProperty("screens", "target/screens"));

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash, "1-splash.png");
        // The splash waits 3 s (no ad ever loads), then opens Home and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home_activity.class.getName(), next.getComponent().getClassName());
        Home_activity home = Robolectric.buildActivity(Home_activity.class, next).setup().get();
        shot(home, "2-home.png");
    }

    // Draws the activity's window into a PNG.
    void shot(Activity activity, String name) throws Exception {
        // Runs the pending main-thread tasks first, so layout and posted updates are done before
        // drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The decor view's laid-out size sets the PNG size, e.g. 720x1280 px for the qualifiers
        // above.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
