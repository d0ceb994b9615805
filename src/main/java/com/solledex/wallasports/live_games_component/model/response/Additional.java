/*
 * Venue details of a game read from JSON (stadium, referee and media names), plus home and away
 * shirt colors set after parsing; the object also serves as a play-by-play list item.
 */
package com.solledex.wallasports.live_games_component.model.response;

import com.google.gson.annotations.SerializedName;
import com.solledex.wallasports.live_games_component.view.playbyplay.PlayByPlayBaseItem;

public class Additional implements PlayByPlayBaseItem {

    @SerializedName("stadiumName")
    private String stadiumName;

    @SerializedName("refereeName")
    private String refereeName;

    @SerializedName("mediaName")
    private String mediaName;

    /**
     * These fields have no annotation, so Gson matches keys with the same name;
     * PlayByPlayResponse.preparePlayByPlayValues overwrites both with the team colors.
     */
    private String homeTeamShirtColor;
    private String awayTeamShirtColor;

    public String getStadiumName() {
        return stadiumName;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getHomeTeamShirtColor() {
        return homeTeamShirtColor;
    }

    public String getAwayTeamShirtColor() {
        return awayTeamShirtColor;
    }

    public void setHomeTeamShirtColor(String homeTeamShirtColor) {
        this.homeTeamShirtColor = homeTeamShirtColor;
    }

    public void setAwayTeamShirtColor(String awayTeamShirtColor) {
        this.awayTeamShirtColor = awayTeamShirtColor;
    }

    /**
     * -1 differs from every VIEW_TYPE code defined in PlayByPlayResponse.
     */
    @Override
    public int getType() {
        return -1;
    }
}
