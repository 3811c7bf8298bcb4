/*
 * Runs the app's start-up under Robolectric and reports the screen it reaches. main runs start
 * through JUnitCore. start launches the backend, builds the launcher activity from the manifest's
 * launch intent, and polls until that activity starts another one. It then builds the next
 * activity, lets it settle, prints its visible texts and writes a PNG of it. The backend is
 * stopped in a finally block, even when a step fails.
 */
package com.pelberio.lemonlife;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, not a test: starts the stand-in backend, then in Robolectric starts the launcher
 * the manifest names, lets it hand over to the next screen, prints that screen's texts and saves a
 * picture of it as target/main-screen.png. Run by build/start.sh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Run through JUnitCore so that the Robolectric runner sets up the app environment before
     * start runs.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exits with 0 on success and 1 on any failure, after the failures' traces are printed to
        // stderr.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The same port Harness uses.
        ShopServer server = ShopServer.start(18080);
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The activity class is loaded by name from the launch intent, and setup takes it
            // through create, start, resume and visible.
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            Intent next = null;
            // Each round sleeps in real time so that the backend's replies can arrive, then
            // advances the main looper by 20 ms so that delayed posts run. 250 rounds give about 5
            // s; if nothing was started, next stays null and the next step fails the run.
            for (int i = 0; i < 250 && next == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                next = shadowOf(splash).getNextStartedActivity();
            }
            Activity main = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // About 2 s of settling, running whatever the main screen's requests post back.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = main.getWindow().getDecorView();
            System.out.println("== " + main.getClass().getSimpleName());
            printTexts(root);
            // Sized to the decor view's laid-out size; the native graphics mode makes draw produce
            // real pixels.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File file = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all its children; visible ones are printed
        // depth-first in child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
