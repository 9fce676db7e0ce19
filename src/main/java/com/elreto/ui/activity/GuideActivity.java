/*
 * Shows the welcome screens by hosting one WelcomeScreenHolderFragment in guide_container, passing
 * it the intent's initiator extra.
 */
package com.elreto.ui.activity;

import android.os.Bundle;

import com.elreto.R;
import com.elreto.ui.fragment.WelcomeScreenHolderFragment;
import com.elreto.ui.framework.ElretoActivityBase;
import com.elreto.ui.framework.Injector;

public class GuideActivity extends ElretoActivityBase {
    private WelcomeScreenHolderFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
        setContentView(R.layout.activity_guide);
        // getStringExtra returns null when the intent has no initiator extra, and that null is
        // passed on to newInstance.
        String initiator = getIntent().getStringExtra("initiator");
        // After a restore the fragment manager already holds the fragment, so it is looked up
        // instead of being rebuilt from the extra.
        if (savedInstanceState != null) {
            fragment = (WelcomeScreenHolderFragment) getSupportFragmentManager().findFragmentById(R.id.guide_container);
        } else {
            fragment = WelcomeScreenHolderFragment.newInstance(initiator);
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.guide_container, fragment)
                .commit();
    }
}
