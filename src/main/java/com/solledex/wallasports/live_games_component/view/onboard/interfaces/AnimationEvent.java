/*
 * Empty marker event; FirstSlide filters the bus for it to start animating.
 */
package com.solledex.wallasports.live_games_component.view.onboard.interfaces;

public class AnimationEvent {
    public AnimationEvent() {}
}
