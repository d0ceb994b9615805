/*
 * Row type codes each PlayerFormation carries, read by FormationAdapter to choose layouts; no
 * constant uses 4 or 6 through 9.
 */
package com.solledex.wallasports.live_games_component.view.formation;

/**
 * Positions final ints used by formation view
 */

public interface FormationConsts {
    int UP_GOAL_KEEPER = 0;
    int DEFENCE = 1;
    int MIDFIELDER = 2;
    int STRIKER = 3;
    int DOWN_GOAL_KEEPER = 5;
    int SUBSTITUTES_TITLE = 12;
    int SUBSTITUTES_ROW = 11;
    int MIDDLE_LINE = 10;
    int TITLE_ROW = 13;
}
