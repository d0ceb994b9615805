// Stand-in for the Permutive SDK's Permutive (not served): tracks nothing.
package com.permutive.android;

import android.content.Context;

import com.permutive.android.aaid.AaidAliasProvider;

import java.util.UUID;

public class Permutive {
    private final EventTracker eventTracker = new EventTracker();

    private Permutive() {
    }

    public EventTracker eventTracker() {
        return eventTracker;
    }

    public static class Builder {
        public Builder context(Context context) {
            return this;
        }

        public Builder workspaceId(UUID workspaceId) {
            return this;
        }

        public Builder apiKey(UUID apiKey) {
            return this;
        }

        public Builder aliasProvider(AaidAliasProvider aliasProvider) {
            return this;
        }

        /**
         * Ignores every setter; unlike the library, the result contacts no server and its tracker
         * records nothing.
         */
        public Permutive build() {
            return new Permutive();
        }
    }
}
