/*
 * Request body for subscribing a device to one topic, which Gson serializes by these private field
 * names into the posted JSON.
 */
package com.lorlemex.notifications_api.objects;

/**
 * Body of a subscription to one topic.
 */
public class SubscribObject {
    private int application;
    private String deviceId;
    private String topicId;

    public SubscribObject(int application, String deviceId, String topicId) {
        this.application = application;
        this.deviceId = deviceId;
        this.topicId = topicId;
    }
}
