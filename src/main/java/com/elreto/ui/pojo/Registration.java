package com.elreto.ui.pojo;

/**
 * Device registration for push messages, sent and answered by register/gcm.
 */
public class Registration {
    public String userId;
    public String phone;
    public String gcmToken;
    public String appVersion;
    public String deviceId;
    public String instanceId;

    public Registration() {
    }
}
