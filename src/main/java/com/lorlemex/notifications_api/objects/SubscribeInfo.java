/*
 * Gson fills this reply by matching field names, including topic_id, so renaming a field stops it
 * being read. Topics stays null when the reply has no topics key.
 */
package com.lorlemex.notifications_api.objects;

import java.util.List;

/**
 * Reply listing the app's topics and whether the device is registered to each, for example
 * {"result":"success","topics":[{"topic_id":"25","title":"...","registered":true}]}.
 */
public class SubscribeInfo {
    private String result;
    private List<TopicsEntity> topics;

    public String getResult() {
        return result;
    }

    public List<TopicsEntity> getTopics() {
        return topics;
    }

    public static class TopicsEntity {
        private String topic_id;
        private String title;
        private boolean registered;

        public String getTopic_id() {
            return topic_id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isRegistered() {
            return registered;
        }

        /**
         * The only setter here; it changes the flag on this object alone and sends nothing to the
         * server.
         */
        public void setRegistered(boolean registered) {
            this.registered = registered;
        }
    }
}
