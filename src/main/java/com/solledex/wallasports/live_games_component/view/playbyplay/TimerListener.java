/*
 * Callback that CountDownView runs when its reported count reaches zero.
 */
package com.solledex.wallasports.live_games_component.view.playbyplay;

public interface TimerListener
{
    void timerElapsed();
}
