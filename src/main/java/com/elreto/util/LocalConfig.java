/*
 * Wraps the app's default SharedPreferences with typed getters and setters keyed by string. Every
 * setter commits with apply, so the value is visible to the next read at once while the disk write
 * happens in the background. It also creates and keeps a device id for the installation.
 */
package com.elreto.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

/**
 * Small settings kept in the app's default shared preferences.
 */
public final class LocalConfig {
    private static final String DEVICE_ID = "device_id";

    private LocalConfig() {
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Null when the key was never written.
     */
    public static String getStringValue(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void putStringValue(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putBooleanValue(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 0 when the key was never written.
     */
    public static int getIntValue(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void putIntValue(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /**
     * A random id made on first use and kept for this installation.
     */
    public static synchronized String getDeviceId(Context context) {
        // synchronized stops two threads from both finding no id and each storing a different
        // UUID; after the first call the same value comes back until the app's data is cleared.
        String deviceId = getStringValue(context, DEVICE_ID);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // apply updates the in-memory preferences before returning, so the next call finds
            // this id even before it reaches disk.
            putStringValue(context, DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
