package com.elreto.ui.framework;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

/**
 * Base of the app's activities. The fields are set by Injector, which each subclass calls itself.
 */
public class ElretoActivityBase extends AppCompatActivity {

    protected Context context;

    protected Bus bus;

    protected ElretoTracker tracker;
}
