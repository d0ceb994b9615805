/*
 * Row kinds the league list switches on through getType.
 */
package com.solledex.wallasports.live_games_component.view.league;

public interface LeagueBaseItem {
    int ITEM_HEADER = 0;
    int ITEM_TEAM = 1;

    int getType();
}
