/*
 * Request body for removing a device from one topic, serialized by Gson under these three field
 * names and posted to unsubscribe.
 */
package com.lorlemex.notifications_api.objects;

/**
 * Body of an unsubscription from one topic.
 */
public class UnsubscribeObject {
    private int application;
    private String deviceId;
    private String topicId;

    public UnsubscribeObject(int application, String deviceId, String topicId) {
        this.application = application;
        this.deviceId = deviceId;
        this.topicId = topicId;
    }
}
