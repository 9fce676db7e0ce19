package com.elreto.ui.pojo;

/**
 * The device the OTP is asked from, as UIUtils.getDeviceInfo fills it.
 */
public class DeviceInfo {
    public String deviceId;
    public String manufacturer;
    public String model;
    public int sdkVersion;
    public int appVersion;

    public DeviceInfo() {
    }
}
