/*
 * Parsed lineups of one game, where lineup1 is treated as the home team and lineup2 as the away
 * team, plus the venue details.
 */
package com.solledex.wallasports.live_games_component.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormationResponse {

    @SerializedName("lineup1")
    private Lineup lineup1;

    @SerializedName("lineup2")
    private Lineup lineup2;

    @SerializedName("additional")
    private Additional additional;

    /**
     * Reads straight through the lineup, so a response without lineup2 throws NullPointerException
     * here; getSubHome does the same for lineup1.
     */
    public List<Player> getSubAway() {
        return lineup2.getSubstitutes();
    }

    public List<Player> getSubHome() {
        return lineup1.getSubstitutes();
    }

    public Additional getAdditional() {
        return additional;
    }

    public Lineup getHomeTeam() {
        return lineup1;
    }

    public Lineup getAwayTeam() {
        return lineup2;
    }
}
