/*
 * When the instance ID token is refreshed, clears the stored device_register flag and starts a new
 * background registration.
 */
package com.elreto.service.impl;

import com.elreto.util.LocalConfig;
import com.google.android.gms.iid.InstanceIDListenerService;

public class InstanceIdListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        LocalConfig.putBooleanValue(this, "device_register", false);
        new RegistrationService().registerInBackground();
    }
}
