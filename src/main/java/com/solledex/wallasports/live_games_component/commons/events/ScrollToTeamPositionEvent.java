/*
 * Names the team block to scroll to: 0 for the home team at the top, 1 for the away team at the
 * bottom; the constructor accepts any int unchecked.
 */
package com.solledex.wallasports.live_games_component.commons.events;

public class ScrollToTeamPositionEvent {

    public static final int TEAM_TYPE_HOME_TOP = 0;
    public static final int TEAM_TYPE_AWAY_BOTTOM = 1;
    private int teamType;

    public ScrollToTeamPositionEvent(int teamType) {
        this.teamType = teamType;
    }

    public int getTeamType() {
        return teamType;
    }
}
