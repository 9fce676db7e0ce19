/*
 * Registers this installation for push messages and reports it to the backend once per app version
 * and once per Android version. registerInBackground compares the stored version numbers and
 * clears the stored registered flag when either has changed. While the flag is false it fetches a
 * new token, saves it, builds a Registration from stored user data and sends it through
 * deviceRegistrationService. That service calls success or failure, which set the flag, so a
 * failed attempt is retried on the next call.
 */
package com.elreto.service.impl;

import android.content.Context;
import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.Registration;
import com.elreto.ui.pojo.User;
import com.elreto.util.Ln;
import com.elreto.util.LocalConfig;
import com.elreto.util.SafeAsyncTask;
import com.elreto.util.UIUtils;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import javax.inject.Inject;

public class RegistrationService implements ElretoService.DeviceRegistrationCallback {
    private static final String TOKEN_ID = "token_id";
    private static final String INSTANCE_SCOPE = "GCM";
    private static final String INSTANCE_ID = "instance_id";
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static final String SCREEN_NAME = "Installation";
    /**
     * The lock is static and shared by every instance, so two RegistrationService objects cannot
     * start their tasks at the same moment; the method's synchronized keyword covers only one
     * instance.
     */
    private static final Object LOCK = new Object();
    @Inject
    protected Context context;
    @Inject
    protected ElretoService deviceRegistrationService;

    /**
     * The fields are injected in the constructor, so context and deviceRegistrationService are set
     * before any instance method runs.
     */
    public RegistrationService() {
        Injector.getComponent().inject(this);
    }

    /**
     * Returns the id cached in LocalConfig. Only when none is stored does it ask InstanceID and
     * save the result, so later calls return the same value without asking again.
     */
    public static String getInstanceId(Context context) {
        String instanceId = LocalConfig.getStringValue(context, INSTANCE_ID);
        if (instanceId == null) {
            instanceId = InstanceID.getInstance(context).getId();
            LocalConfig.putStringValue(context, INSTANCE_ID, instanceId);
        }
        return instanceId;
    }

    /**
     * The current token for this sender and scope is deleted before getToken, so the returned
     * token is a newly requested one rather than the one just removed.
     */
    public static String refreshToken(Context context) throws IOException {
        if (InstanceID.getInstance(context) == null) {
            getInstanceId(context);
        }
        InstanceID.getInstance(context).deleteToken(SENDER_ID, INSTANCE_SCOPE);
        return InstanceID.getInstance(context).getToken(SENDER_ID, INSTANCE_SCOPE);
    }

    private void subscribeTopic(Context context, String regId, String topic) throws IOException {
        GcmPubSub gcmPubSub = GcmPubSub.getInstance(context);
        gcmPubSub.subscribe(regId, "/topics/" + topic, null);
    }

    /**
     * Registers the application with GCM servers asynchronously.
     * <p/>
     * Stores the registration id and app versionCode in the application's
     * shared preferences.
     */
    public synchronized void registerInBackground() {
        // The lock is held only while the task is built and execute() is called; the body of
        // call() is not inside it.
        synchronized (LOCK) {
            new SafeAsyncTask<Void>() {
                @Override
                public Void call() throws Exception {
                    if (UIUtils.isGooglePlayAvailable(context)) {
                        int registeredVersion = LocalConfig.getIntValue(context, "gcm_app_version");
                        int appVersion = UIUtils.getAppVersion(context);
                        // Example: a stored version of 12 and an installed version of 13 clear the
                        // flag and store 13, so the block below fetches a new token and registers
                        // again.
                        if (registeredVersion != appVersion) {
                            LocalConfig.putBooleanValue(context, "device_register", false);
                            LocalConfig.putIntValue(context, "gcm_app_version", appVersion);
                        }
                        int registeredAndroidVer = LocalConfig.getIntValue(context, "gcm_android_version");
                        if (registeredAndroidVer != Build.VERSION.SDK_INT) {
                            LocalConfig.putBooleanValue(context, "device_register", false);
                            LocalConfig.putIntValue(context, "gcm_android_version", Build.VERSION.SDK_INT);
                        }
                        // Defaults to false, so a device with no stored flag is treated as
                        // unregistered.
                        boolean isRegistered = LocalConfig.getBooleanValue(context, "device_register", false);
                        if (!isRegistered) {
                            try {
                                String gcmToken = RegistrationService.refreshToken(context);
                                LocalConfig.putStringValue(context, "gcm_token", gcmToken);
                                Crashlytics.setUserIdentifier(User.getCurrentUser(context).getPhone());

                                Registration registration = new Registration();
                                registration.userId = LocalConfig.getStringValue(context, "user_id");
                                registration.phone = LocalConfig.getStringValue(context, "user_mobile_no");
                                registration.gcmToken = gcmToken;
                                registration.appVersion = String.valueOf(UIUtils.getAppVersion(context));
                                registration.deviceId = LocalConfig.getDeviceId(context);
                                registration.instanceId = getInstanceId(context);

                                // The flag is not set here; success or failure records the result
                                // when the service calls back.
                                deviceRegistrationService.registerDevice(registration, RegistrationService.this);
                            } catch (IOException ex) {
                                Ln.d("Failed to retrieve the token for the app installation. " + ex);
                            }
                        }
                    }
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Marks the device as registered, so later calls skip the token and backend request until a
     * version changes.
     */
    @Override
    public void success(Registration registration) {
        LocalConfig.putBooleanValue(context, "device_register", true);
    }

    /**
     * Keeps the flag false so that the next registerInBackground call retries.
     */
    @Override
    public void failure(Throwable t) {
        LocalConfig.putBooleanValue(context, "device_register", false);
    }
}
