/*
 * One team's lineup as parsed from JSON: team name, formation string and image, coach, the players
 * grouped by formation, and the substitutes.
 */
package com.solledex.wallasports.live_games_component.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Lineup {

    @SerializedName("teamName")
    private String teamName;

    @SerializedName("formation")
    private String formation;

    /**
     * The JSON key "coach" fills coachName, and the key "imgSrc" fills formationImg, which
     * getFormationImageSrc returns.
     */
    @SerializedName("coach")
    private String coachName;

    @SerializedName("imgSrc")
    private String formationImg;

    @SerializedName("playersFormation")
    private List<PlayerFormation> playersFormation;

    @SerializedName("substitutes")
    private List<Player> substitutes;

    public String getCoachName() {
        return coachName;
    }

    public String getFormation() {
        return formation;
    }

    public String getFormationImageSrc() {
        return formationImg;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Both lists are null when the matching key is missing from the JSON.
     */
    public List<Player> getSubstitutes() {
        return substitutes;
    }

    public List<PlayerFormation> getPlayersFormation() {
        return playersFormation;
    }
}
