/*
 * Walks the app's launch chain one screen at a time. Each activity is built through setup and
 * visible, and its decor view is drawn into a numbered PNG. The main looper then advances 1.5
 * seconds, and the test follows the next activity that screen started. The walk ends when a screen
 * starts nothing or after five screens.
 */
package com.belnorex.privacy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.belnorex.privacy.Activity.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its launcher does (Splash_Activity through the real Application class), lets time
 * run so the splash hands over, and saves a PNG of each screen reached under target/screens/.
 * Run it with README's start command; the test suite leaves it out (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        // the host's part: the manifest's lifecycle provider runs at process start, as on a device
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.belnorex.privacy.lifecycle-process");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(Splash_Activity.class, launch).setup().visible().get();
        for (int n = 1; screen != null; n++) {
            save(screen, new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png"));
            // Advancing 1500 ms of looper time lets delayed posts run before the test asks which
            // activity was started.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The cap of five ends the walk even if the screens keep starting one another.
            if (next == null || n == 5) {
                break;
            }
            // The started intent is only recorded, not launched, so the test builds that activity
            // itself from the class name in the intent's component.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().visible().get();
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Width and height are raised to at least 1 because createBitmap rejects a zero size,
        // which a decor view that has not been laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
