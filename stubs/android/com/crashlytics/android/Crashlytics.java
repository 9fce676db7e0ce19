// Stand-in for Crashlytics crash reporting: keeps the user identifier that crash reports would carry.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static volatile String userIdentifier;

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
        Log.i("Crashlytics", "user identifier: " + identifier);
    }

    public static String getUserIdentifier() {
        return userIdentifier;
    }
}
