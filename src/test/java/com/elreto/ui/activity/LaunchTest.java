/*
 * Checks that the injection component exists at launch and that a fresh install goes from the
 * splash screen to the role-choice screen, which shows the vendor option.
 */
package com.elreto.ui.activity;

import com.elreto.ElretoTestBase;
import com.elreto.ui.framework.Injector;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

public class LaunchTest extends ElretoTestBase {

    @Test
    public void freshInstallGoesFromSplashToTheRoleChoice() {
        assertNotNull(Injector.getComponent());
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertNotNull(next(RegistrationActivity.class).findViewById(com.elreto.R.id.vendor));
    }
}
