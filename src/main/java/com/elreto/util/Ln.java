package com.elreto.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public final class Ln {
    private static final String TAG = "Elreto";

    private Ln() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
