/*
 * A past-game row that Gson fills by field name, which can also be built as a picture row through
 * its constructor. Several getters replace missing values: an absent result or home half-time
 * score reads as -1 and absent final scores read as an empty string. getType reports 1 when an
 * image is set and 2 otherwise.
 */
package com.solledex.wallasports.live_games_component.model.response;

import com.solledex.wallasports.live_games_component.view.last_games.LastGamesBaseItem;

@SuppressWarnings("unused")
public class Game implements LastGamesBaseItem {

    /**
     * Primitive, so a missing id reads as 0 rather than null.
     */
    private int gameId;
    private Integer itemId;
    private Integer startTime;
    private Integer homeTeamId;
    private Integer awayTeamId;
    private String homeTeamName;
    private String homeTeamMediaSrc;
    private String awayTeamName;
    private String awayTeamMediaSrc;
    private String leagueName;
    private Integer stadiumId;
    private String stadiumName;
    private String roundName;
    private Integer homeHalfTimeScore;
    private String homeFinalScore;
    private String awayFinalScore;
    private String finalScoreText;
    private Integer sourceResult;
    private Integer awayHalfTimeScore;
    private String image;

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * Returns -1 instead of null when the feed has no result.
     */
    public Integer getSourceResult() {
        return this.sourceResult != null ? this.sourceResult : -1;
    }

    public String getHomeFinalScore() {
        return this.homeFinalScore != null ? this.homeFinalScore : "";
    }

    public String getAwayFinalScore() {
        return this.awayFinalScore != null ? this.awayFinalScore : "";
    }

    public String getImage() {
        return image;
    }

    /**
     * Sets only the image and the home name, so the row has type 1 when imgUrl is non-null and
     * every other field keeps its default.
     */
    public Game(String imgUrl, String teamName) {
        this.image = imgUrl;
        this.homeTeamName = teamName;
    }

    public Integer getHomeHalfTimeScore() {
        return homeHalfTimeScore != null ? homeHalfTimeScore : -1;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    /**
     * String.valueOf on a null Integer gives the text "null", not a null reference; getHomeTeamId
     * behaves the same.
     */
    public String getAwayTeamId() {
        return String.valueOf(awayTeamId);
    }

    public String getHomeTeamId() {
        return String.valueOf(homeTeamId);
    }

    @Override
    public int getType() {
        return image != null ? 1 : 2;
    }
}
