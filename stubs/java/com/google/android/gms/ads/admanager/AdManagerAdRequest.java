// Stand-in for Google Mobile Ads' AdManagerAdRequest: holds the custom targeting; nothing is sent.
package com.google.android.gms.ads.admanager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManagerAdRequest {
    /**
     * Kept but never read: unlike the library, this stub offers no getCustomTargeting and sends
     * nothing.
     */
    private final Map<String, Object> customTargeting;

    private AdManagerAdRequest(Map<String, Object> customTargeting) {
        this.customTargeting = customTargeting;
    }

    public static class Builder {
        private final Map<String, Object> customTargeting = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.put(key, values);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(new HashMap<>(customTargeting));
        }
    }
}
