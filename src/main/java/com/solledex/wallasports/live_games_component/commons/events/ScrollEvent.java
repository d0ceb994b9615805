/*
 * Carries one flag, fixed at construction, telling whether the scroll moved upward.
 */
package com.solledex.wallasports.live_games_component.commons.events;

public class ScrollEvent {

    private boolean isScrollingUp;

    public ScrollEvent(boolean isScrollingUp) {
        this.isScrollingUp = isScrollingUp;
    }

    public boolean isScrollingUp() {
        return isScrollingUp;
    }
}
