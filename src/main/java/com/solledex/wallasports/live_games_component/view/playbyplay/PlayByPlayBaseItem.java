/*
 * Row contract for the play-by-play list; getType() chooses each row's layout.
 */
package com.solledex.wallasports.live_games_component.view.playbyplay;

public interface PlayByPlayBaseItem
{
    int ITEM_HEADER = -1;

    int getType();
}
