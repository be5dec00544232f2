/*
 * Runs the real launch sequence under Robolectric with native graphics, so views are measured and
 * drawn and can be rendered to bitmaps. The splash activity is set up first. The main looper is
 * then advanced in steps until the splash starts another activity, and that exact intent builds
 * the main activity, so the main screen gets whatever extras the splash passed on. Each screenshot
 * is taken after setup(), once layout has given the decor view a size.
 */
package com.melterio.webpostegro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.melterio.webpostegro.activities.MainLauncherActivity;
import com.melterio.webpostegro.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher does, from SplashActivity to the main screen, and writes a PNG
 * of each screen it passes into target/screens (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startReachesTheMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screenshot(splash, "1-splash");

        // The ad configuration is not served here: Volley's error, then the countdown, open the
        // main screen.
        Intent next = null;
        // Polls at most 200 times. Each round sleeps 50 ms of real time so work on other threads
        // can post back, then advances the paused main looper by 500 ms of virtual time, so the
        // wait covers up to 100 s of simulated clock.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash screen opened no screen", next);
        assertEquals(MainLauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainLauncherActivity main = Robolectric.buildActivity(MainLauncherActivity.class, next).setup().get();
        screenshot(main, "2-main");
        assertTrue(main.findViewById(R.id.linkBox).isShown());
        assertTrue(main.findViewById(R.id.btnDownload).isShown());
    }

    /**
     * Draws the whole decor view into an ARGB bitmap of its current size and writes it as
     * name.png. Bitmap.createBitmap rejects a width or height of zero, so this only works after
     * the activity has been set up and laid out.
     */
    public static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
