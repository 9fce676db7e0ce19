// Stand-in for the CleverTap SDK: keeps and logs the user profile pushed to it.
package com.clevertap.android.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class CleverTapAPI {

    private static CleverTapAPI instance;

    public final Profile profile = new Profile();

    public static synchronized CleverTapAPI getInstance(Context context) {
        if (instance == null) {
            instance = new CleverTapAPI();
        }
        return instance;
    }

    public static class Profile {

        private final Map<String, Object> values = new HashMap<>();

        /**
         * Adds the given properties, replacing earlier values of the same names.
         */
        public synchronized void push(Map<String, Object> update) {
            values.putAll(update);
            Log.i("CleverTap", "profile: " + values);
        }

        public synchronized Map<String, Object> getValues() {
            return new HashMap<>(values);
        }
    }
}
