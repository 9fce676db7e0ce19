package com.elreto.ui.framework;

import android.app.Application;

import com.clevertap.android.sdk.CleverTapAPI;

/**
 * The app's Application: it builds the injection component before any screen or service starts.
 */
public class ElretoApplication extends Application {

    private static ElretoApplication instance;

    public static CleverTapAPI cleverTap;

    public static ElretoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Injector.init(this);
        cleverTap = CleverTapAPI.getInstance(getApplicationContext());
    }
}
