/*
 * Row type codes for the last-games list; each item reports one.
 */
package com.solledex.wallasports.live_games_component.view.last_games;

public interface LastGamesBaseItem {
    int ITEM_HEADER = 0;
    int ITEM_TEAM_IMAGE = 1;
    int ITEM_TEAM_GAME = 2;


    int getType();
}
