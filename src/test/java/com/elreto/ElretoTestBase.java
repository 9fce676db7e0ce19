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

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import backend.AwsServer;
import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in and the S3/Cognito stand-in, started once
 * on free loopback ports and reached through settings only: the system property that ElretoModule reads
 * and the AWS SDK's regions override and trust store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ElretoTestBase {

    protected static BackendServer server;

    protected static AwsServer aws;

    static {
        try {
            server = BackendServer.start(0, "stubs/server/coupons.json");
            // The AWS SDK's own settings (regions override, JVM trust store), set before any TLS use.
            aws = AwsServer.start(0);
            File regions = aws.writeRegionsXml(Files.createTempFile("regions", ".xml")).toFile();
            System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", regions.getPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("elreto.server.url", server.baseUrl());
        System.setProperty("javax.net.ssl.trustStore", aws.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", AwsServer.TRUST_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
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
