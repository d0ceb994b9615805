// Stand-in for the Permutive SDK's EventTracker: track calls do nothing.
package com.permutive.android;

public class EventTracker {
    EventTracker() {
    }

    public void track(String eventName, EventProperties properties) {
    }
}
