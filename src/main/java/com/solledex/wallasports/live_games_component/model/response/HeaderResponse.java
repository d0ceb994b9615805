package com.solledex.wallasports.live_games_component.model.response;

/**
 * Game header card: {"team1Name","team1Score","team1Img","team2Name","team2Score","team2Img",
 * "statusDisplay","statusId","webUrl"}. Gson fills the fields by their names.
 */
public class HeaderResponse {

    private String team1Name;
    private String team1Score;
    private String team1Img;
    private String team2Name;
    private String team2Score;
    private String team2Img;
    private String statusDisplay;
    /**
     * 2 means the game is live. Callers unbox it, so the server must always send it.
     */
    private Integer statusId;
    /**
     * Address of the game's article; empty or missing when there is none.
     */
    private String webUrl;

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam1Score() {
        return team1Score;
    }

    public String getTeam1Img() {
        return team1Img;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public String getTeam2Score() {
        return team2Score;
    }

    public String getTeam2Img() {
        return team2Img;
    }

    public String getStatusDisplay() {
        return statusDisplay;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
