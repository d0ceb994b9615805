package com.lorlemex.notifications_api.objects;

/**
 * Body of an unsubscription from all the topics of the app.
 */
public class UnsubscribeAllObject {
    private int application;
    private String deviceId;

    public UnsubscribeAllObject(int application, String deviceId) {
        this.application = application;
        this.deviceId = deviceId;
    }
}
