package com.lorlemex.notifications_api.objects;

/**
 * Body of the device registration. registerToDefault is "1" to subscribe the device to the app's
 * default topics, else "0".
 */
public class RegisterObject {
    private int application;
    private String deviceId;
    private String token;
    private String registerToDefault;
    private String regionId;

    public RegisterObject(int application, String deviceId, String token, String registerToDefault, String regionId) {
        this.application = application;
        this.deviceId = deviceId;
        this.token = token;
        this.registerToDefault = registerToDefault;
        this.regionId = regionId;
    }
}
