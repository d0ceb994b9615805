/*
 * A game's play-by-play feed as parsed from JSON: game and team ids, start and end times, team
 * colors, venue details and the list of events. Event colors stay unset until
 * preparePlayByPlayValues runs, which gives each event its team's colors by matching team ids and
 * copies the shirt colors into the venue details. Each event reports its raw type code, and the
 * VIEW_TYPE constants name some of those codes.
 */
package com.solledex.wallasports.live_games_component.model.response;

import com.solledex.wallasports.live_games_component.view.playbyplay.PlayByPlayBaseItem;

import java.util.List;

public class PlayByPlayResponse {

    /**
     * Integer codes for the side an event belongs to: 0 none, 1 away, 2 home.
     */
    public static final int NO_TEAM = 0;
    public static final int TEAM_AWAY = 1;
    public static final int TEAM_HOME = 2;

    /**
     * Event type codes as they appear in an event's type field; values between them are codes this
     * class gives no name.
     */
    public static final int VIEW_TYPE_GOAL = 1;
    public static final int VIEW_TYPE_OWN_GOAL = 4;
    public static final int VIEW_TYPE_CARD_YELLOW = 8;
    public static final int VIEW_TYPE_CARD_RED = 9;
    public static final int VIEW_TYPE_SUBSTITUTE = 11;
    public static final int VIEW_TYPE_START_GAME = 46;
    public static final int VIEW_TYPE_END_GAME = 47;
    public static final int VIEW_TYPE_PLAIN_TEXT = 42;

    private List<EventsEntity> events;

    /**
     * Numeric start time returned by getStartTime, kept apart from the stime string.
     */
    private Long stimeTimestamp;
    private String gameId;
    private String stime;
    private String etime;
    private boolean isFinished;
    private String liveGameId;
    private String leagueId;
    private String homeTeamId;
    private String awayTeamId;
    private String homeTeamName;
    private String awayTeamName;

    /**
     * The highlight variants go to events as their highlight color, and the plain ones go to
     * events as team color and into the venue details as shirt color.
     */
    private String homeTeamColor;
    private String highlightHomeTeamColor;
    private String awayTeamColor;
    private String highlightAwayTeamColor;

    private Additional additional;

    public Long getStartTime() {
        return stimeTimestamp;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public boolean isIsFinished() {
        return isFinished;
    }

    public void setIsFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

    public String getLiveGameId() {
        return liveGameId;
    }

    public void setLiveGameId(String liveGameId) {
        this.liveGameId = liveGameId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }

    public void setAwayTeamId(String awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getHomeTeamColor() {
        return homeTeamColor;
    }

    public void setHomeTeamColor(String homeTeamColor) {
        this.homeTeamColor = homeTeamColor;
    }

    public String getHighlightHomeTeamColor() {
        return highlightHomeTeamColor;
    }

    public void setHighlightHomeTeamColor(String highlightHomeTeamColor) {
        this.highlightHomeTeamColor = highlightHomeTeamColor;
    }

    public String getAwayTeamColor() {
        return awayTeamColor;
    }

    public void setAwayTeamColor(String awayTeamColor) {
        this.awayTeamColor = awayTeamColor;
    }

    public String getHighlightAwayTeamColor() {
        return highlightAwayTeamColor;
    }

    public void setHighlightAwayTeamColor(String highlightAwayTeamColor) {
        this.highlightAwayTeamColor = highlightAwayTeamColor;
    }

    public Additional getAdditional() {
        return additional;
    }

    public void setAdditional(Additional additional) {
        this.additional = additional;
    }

    public List<EventsEntity> getEvents() {
        return events;
    }

    public void setEvents(List<EventsEntity> events) {
        this.events = events;
    }

    /**
     * The events list and every event's teamId must be non-null, or this throws
     * NullPointerException. Home is checked first, so an event whose teamId equals both ids gets
     * the home colors; running it twice gives the same result.
     */
    public void preparePlayByPlayValues() {
        for (EventsEntity event : getEvents()) {
            if (event.teamId.equals(homeTeamId)) {
                event.setHighlightTeamColor(highlightHomeTeamColor);
                event.setTeamColor(homeTeamColor);
            } else if (event.teamId.equals(awayTeamId)) {
                event.setHighlightTeamColor(getHighlightAwayTeamColor());
                event.setTeamColor(awayTeamColor);
            } else {
                // Events of neither team get a white highlight and a black team color with alpha
                // 0x77, about 47 percent opaque in the #AARRGGBB form.
                event.setHighlightTeamColor("#FFFFFF");
                event.setTeamColor("#77000000");
            }
        }

        // Venue details are optional; without them only the events are updated.
        if (additional != null) {
            additional.setHomeTeamShirtColor(homeTeamColor);
            additional.setAwayTeamShirtColor(awayTeamColor);
        }
    }

    /**
     * One play-by-play entry: a type code, a minute, a team id, a main player, an optional second
     * player, free text, and two colors filled in by preparePlayByPlayValues.
     */
    public static class EventsEntity implements PlayByPlayBaseItem {
        private int id;
        private String playerName;
        private int type;
        private String teamId;
        private String time;
        private String playerImg;

        private int id2;
        private String player2Name;

        private String player2Img;

        public String getHighlightTeamColor() {
            return highlightTeamColor;
        }

        public void setHighlightTeamColor(String highlightTeamColor) {
            this.highlightTeamColor = highlightTeamColor;
        }

        public String getTeamColor() {
            return teamColor;
        }

        public void setTeamColor(String teamColor) {
            this.teamColor = teamColor;
        }

        /**
         * Null after parsing unless the JSON carries keys with these names;
         * preparePlayByPlayValues overwrites them.
         */
        private String highlightTeamColor;
        private String teamColor;

        private String text;

        /**
         * Returns the raw code from the feed, so the item type equals the matching VIEW_TYPE
         * constant.
         */
        @Override
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPlayerName() {
            return playerName;
        }

        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        /**
         * Appends a minute mark: a stored "45" is returned as "45'", and a missing time as
         * "null'".
         */
        public String getTime() {
            return time + "'";
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPlayerImg() {
            return playerImg;
        }

        public void setPlayerImg(String playerImg) {
            this.playerImg = playerImg;
        }

        public int getId2() {
            return id2;
        }

        public void setId2(int id2) {
            this.id2 = id2;
        }

        public String getPlayer2Name() {
            return player2Name;
        }

        public void setPlayer2Name(String player2Name) {
            this.player2Name = player2Name;
        }

        public String getPlayer2Img() {
            return player2Img;
        }

        public void setPlayer2Img(String player2Img) {
            this.player2Img = player2Img;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * True only for codes 46 and 47, the start-game and end-game types.
         */
        public boolean isStartOrEndEvent() {
            if (type == VIEW_TYPE_END_GAME || type == VIEW_TYPE_START_GAME)
                return true;
            return false;
        }
    }

}
