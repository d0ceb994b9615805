package com.solledex.wallasports.live_games_component.view.events;

/**
 * To show on board fragment event
 */
public class ShowOnBoardEvent {
    /**
     * Carries no data. The event's type alone is the signal to show the on-board fragment.
     */
    public ShowOnBoardEvent() {
    }
}
