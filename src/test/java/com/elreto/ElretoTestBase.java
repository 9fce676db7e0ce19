package com.elreto;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Assert;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, started once on a free loopback port
 * and reached through the system property that ElretoModule reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ElretoTestBase {

    protected static BackendServer server;

    static {
        try {
            server = BackendServer.start(0, "stubs/server/coupons.json");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("elreto.server.url", server.baseUrl());
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                Assert.assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity the app starts and brings it up as Android would. */
    protected static <T extends Activity> T next(final Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
        waitFor(() -> true);
        return controller.get();
    }
}
