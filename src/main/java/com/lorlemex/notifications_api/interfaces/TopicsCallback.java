package com.lorlemex.notifications_api.interfaces;

/**
 * Told when a topics fetch has ended, whether it succeeded or not.
 */
public interface TopicsCallback {

    void onTopicsFetchFinished();
}
