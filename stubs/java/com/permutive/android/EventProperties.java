// Stand-in for the Permutive SDK's EventProperties: event properties (the stand-in tracker sends none, so none are kept).
package com.permutive.android;

import java.util.List;

public class EventProperties {

    private EventProperties() {
    }

    public static String getISP_INFO() {
        return "$isp_info";
    }

    public static String getGEO_INFO() {
        return "$geo_info";
    }

    public static class Builder {
        public Builder with(String key, String value) {
            return this;
        }

        public Builder with(String key, int value) {
            return this;
        }

        public Builder with(String key, EventProperties value) {
            return this;
        }

        public Builder withStrings(String key, List<String> values) {
            return this;
        }

        public EventProperties build() {
            return new EventProperties();
        }
    }
}
