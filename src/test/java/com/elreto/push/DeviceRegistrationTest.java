/*
 * Checks that this device registers for push with the test backend. registration() finds this
 * device's record among the backend's registrations by the locally stored device id.
 * waitForRegistration polls until a record exists whose token differs from the given one and the
 * local "device_register" flag is set. The tests cover the first registration after OTP,
 * registering again only when the stored app or Android version differs, a token refresh, and a
 * retry after a failed call.
 */
package com.elreto.push;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Build;

import com.elreto.ElretoTestBase;
import com.elreto.service.impl.InstanceIdListenerService;
import com.elreto.service.impl.RegistrationService;
import com.elreto.ui.pojo.User;
import com.elreto.util.LocalConfig;
import com.elreto.util.UIUtils;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** J20: the device registers for push after OTP verification, once per app and Android version. */
public class DeviceRegistrationTest extends ElretoTestBase {

    /** The backend's registration of this device, or null. */
    static JsonNode registration() {
        String deviceId = LocalConfig.getDeviceId(RuntimeEnvironment.getApplication());
        for (JsonNode r : server.registrations()) {
            if (deviceId.equals(r.path("deviceId").asText())) return r;
        }
        return null;
    }

    static void waitForRegistration(String oldToken) {
        // asText never returns null, so with oldToken null any registered token passes the
        // inequality; only the record's presence and the local flag decide.
        waitFor(() -> registration() != null && !registration().path("gcmToken").asText().equals(oldToken)
                && LocalConfig.getBooleanValue(RuntimeEnvironment.getApplication(), "device_register", false));
    }

    @Test
    public void verifiedCustomerRegistersTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        signInAsCustomer("Tester 9000000011", "9000000011");
        waitForRegistration(null);

        JsonNode r = registration();
        assertEquals(LocalConfig.getStringValue(app, "user_id"), r.path("userId").asText());
        assertEquals("+91-9000000011", r.path("phone").asText());
        assertEquals(LocalConfig.getStringValue(app, "gcm_token"), r.path("gcmToken").asText());
        assertEquals("1", r.path("appVersion").asText());
        assertEquals(RegistrationService.getInstanceId(app), r.path("instanceId").asText());
    }

    @Test
    public void registersAgainOnlyWhenTheAppOrAndroidVersionChanges() {
        Application app = RuntimeEnvironment.getApplication();
        signInAsCustomer("Tester 9000000012", "9000000012");
        waitForRegistration(null);
        String token = registration().path("gcmToken").asText();

        // Counting completed tasks in the AsyncTask pool is how the test knows the background call
        // has run. It needs this because an unchanged version leaves nothing on the backend to
        // wait for.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = pool.getCompletedTaskCount();
        new RegistrationService().registerInBackground();
        waitFor(() -> pool.getCompletedTaskCount() > done);
        // The token is unchanged because the stored versions still match and nothing was
        // registered again.
        assertEquals(token, LocalConfig.getStringValue(app, "gcm_token"));

        // Storing a version one below the current one makes the stored and current versions
        // differ, which triggers a new registration with a new token.
        LocalConfig.putIntValue(app, "gcm_app_version", UIUtils.getAppVersion(app) - 1);
        new RegistrationService().registerInBackground();
        waitForRegistration(token);
        token = registration().path("gcmToken").asText();

        // The same check for the Android SDK level.
        LocalConfig.putIntValue(app, "gcm_android_version", Build.VERSION.SDK_INT - 1);
        new RegistrationService().registerInBackground();
        waitForRegistration(token);
    }

    @Test
    public void tokenRefreshRegistersAgain() {
        signInAsCustomer("Tester 9000000013", "9000000013");
        waitForRegistration(null);
        String token = registration().path("gcmToken").asText();

        // Starting the instance-id listener service acts as a token refresh and must produce a
        // registration with a new token.
        Robolectric.buildService(InstanceIdListenerService.class).create().startCommand(0, 1);
        waitForRegistration(token);
    }

    @Test
    public void failedRegistrationIsTriedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setUserId("unregistered-user");
        user.setPhone("+91-9000000014");
        User.putCurrentUser(app, user);
        LocalConfig.putStringValue(app, "user_id", user.getUserId());

        // The backend answers 404 under another path.
        System.setProperty("elreto.server.url", server.baseUrl().replace("/prod/", "/down/"));
        try {
            new RegistrationService().registerInBackground();
        } finally {
            System.setProperty("elreto.server.url", server.baseUrl());
        }
        // The wait needs a local token and at least 500 ms to pass, so the failed call has had
        // time to get its answer.
        long answered = System.currentTimeMillis() + 500;
        waitFor(() -> LocalConfig.getStringValue(app, "gcm_token") != null && System.currentTimeMillis() > answered);
        assertNull(registration());
        // Passing true as the default makes this fail unless false was actually stored after the
        // failed call.
        assertFalse(LocalConfig.getBooleanValue(app, "device_register", true));

        // As after the app starts again, now reaching the backend.
        app.onCreate();
        new RegistrationService().registerInBackground();
        // After the restart, the same stored user registers successfully.
        waitForRegistration(null);
        assertEquals("unregistered-user", registration().path("userId").asText());
    }
}
