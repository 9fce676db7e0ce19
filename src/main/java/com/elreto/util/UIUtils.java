/*
 * Collects static helpers: a check that Google Play services answer SUCCESS, the installed
 * versionCode, a DeviceInfo built from LocalConfig's device id, Build fields and that versionCode,
 * and an email syntax check.
 */
package com.elreto.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Patterns;

import com.elreto.ui.pojo.DeviceInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class UIUtils {

    private UIUtils() {
    }

    public static boolean isGooglePlayAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
    }

    /**
     * The app's versionCode.
     */
    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is expected to succeed, so NameNotFoundException is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        // This id stays the same across calls through LocalConfig, while the Build fields describe
        // the hardware and OS.
        deviceInfo.deviceId = LocalConfig.getDeviceId(context);
        deviceInfo.manufacturer = Build.MANUFACTURER;
        deviceInfo.model = Build.MODEL;
        deviceInfo.sdkVersion = Build.VERSION.SDK_INT;
        deviceInfo.appVersion = getAppVersion(context);
        return deviceInfo;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
