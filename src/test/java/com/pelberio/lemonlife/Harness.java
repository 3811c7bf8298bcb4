package com.pelberio.lemonlife;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app under Robolectric, and the stand-in backend started from its seed
 * before each test on the port that assets/config.xml names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    protected ShopServer server;

    @Before
    public void startBackend() {
        server = ShopServer.start(18080);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the backend's answers arrive (10 s at most). */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (i == 500) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
