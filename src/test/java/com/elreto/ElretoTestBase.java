package com.elreto;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elreto.ui.activity.MobileNumberVerificationActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Assert;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    protected static final ObjectMapper JSON = new ObjectMapper();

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

    /** The next activity the app starts, as a controller (so the test can leave and come back). */
    protected static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent;
            do {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
            started[0] = intent;
            return intent != null;
        });
        ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
        waitFor(() -> true);
        return controller;
    }

    /** Waits for the next activity the app starts and brings it up as Android would. */
    protected static <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Whether a shown TextView under this view has exactly this text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Types the name and the Indian number on the OTP screen and asks for the OTP. */
    protected static void requestOtp(Activity screen, String name, String number) {
        type(screen, R.id.name, name);
        type(screen, R.id.country_code, "91");
        type(screen, R.id.mobile_number, number);
        screen.findViewById(R.id.send_otp).performClick();
    }

    /** Signs a customer in on the OTP screen with the OTP the backend stand-in sent. */
    protected static void signInAsCustomer(String name, String number) {
        MobileNumberVerificationActivity screen = Robolectric.buildActivity(MobileNumberVerificationActivity.class,
                new Intent().putExtra("route", "Customer")).setup().get();
        requestOtp(screen, name, number);
        String phone = "+91-" + number;
        waitFor(() -> server.otp(phone) != null && screen.findViewById(R.id.otp).isShown());
        type(screen, R.id.otp, String.valueOf(server.otp(phone)));
        screen.findViewById(R.id.enter).performClick();
        waitFor(screen::isFinishing);
    }

    /** Calls the backend stand-in as another user's app would: token may be null, body JSON text or an object. */
    protected static JsonNode callBackend(String method, String path, String token, Object body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("token", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body instanceof String ? ((String) body).getBytes(StandardCharsets.UTF_8)
                            : JSON.writeValueAsBytes(body));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return JSON.readTree(in);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a user in by OTP over HTTP (the server keeps a literal '+'); returns [userId, token]. */
    protected static String[] signInOverHttp(String phone, String name) {
        callBackend("POST", "register/sendOtp?phone=" + phone + "&userName=" + name, null, null);
        JsonNode ids = callBackend("POST", "register/verifyOtp?phone=" + phone + "&otp=" + server.otp(phone), null,
                null);
        return new String[]{ids.get(0).asText(), ids.get(1).asText()};
    }
}
