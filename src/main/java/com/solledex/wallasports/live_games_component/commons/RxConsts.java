/*
 * Holds shared integer codes for a match result (win 1, loss 2, draw 0) and two fixed Hebrew title
 * strings.
 */
package com.solledex.wallasports.live_games_component.commons;

public class RxConsts {

    public static final int WIN = 1;
    public static final int LOSS = 2;
    public static final int DRAW = 0;

    public static final String COACH_TITLE = "מאמנים";
    public static final String CHAIR_PLAYERS = "מחליפים";
}
