package com.elreto.ui.framework;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

/**
 * Base of the app's fragments. It fills its own fields through the base overload, so a subclass
 * that never injects itself still has them, and it is on the bus while resumed.
 */
public class ElretoFragmentBase extends Fragment {

    protected Context context;

    protected Bus bus;

    protected ElretoTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    public void onPause() {
        bus.unregister(this);
        super.onPause();
    }
}
