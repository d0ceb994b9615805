/*
 * Gson model of the league table card, in which both nested entities implement LeagueBaseItem so
 * that the table and its teams can sit in one list of rows. getType returns a constant inherited
 * from that interface, and a consumer reads it to tell a row's kind without checking its class.
 * Every field is read-only after parsing, and Gson leaves any field whose key is absent at its
 * default value.
 */
package com.solledex.wallasports.live_games_component.model.response;

import com.solledex.wallasports.live_games_component.view.league.LeagueBaseItem;

import java.util.List;

/**
 * League table card: {"leagueTable":{"leagueName","teams":[{"position","name","gamesPlayed",
 * "ratio","totalPoints","textColor","backgroundColor"}]}}. The table is the list's header row and
 * each team one row below it.
 */
public class LeagueResponse {

    /**
     * Null when the response has no leagueTable key.
     */
    private LeagueTableEntity leagueTable;

    public LeagueTableEntity getLeagueTable() {
        return leagueTable;
    }

    public static class LeagueTableEntity implements LeagueBaseItem {
        private String leagueName;
        /**
         * Null when the teams key is missing, so callers must check before iterating.
         */
        private List<TeamsEntity> teams;

        public String getLeagueName() {
            return leagueName;
        }

        public List<TeamsEntity> getTeams() {
            return teams;
        }

        @Override
        public int getType() {
            // Marks this entity as the header row that carries the league name.
            return ITEM_HEADER;
        }

        public static class TeamsEntity implements LeagueBaseItem {
            /**
             * Position, games, ratio and points stay as the server's text and are never parsed as
             * numbers here.
             */
            private String position;
            private String name;
            private String gamesPlayed;
            private String ratio;
            private String totalPoints;
            /**
             * ARGB colour ints, applied as they are: -1 is opaque white, and 0 (missing) is fully
             * transparent.
             */
            private int textColor;
            private int backgroundColor;

            public String getPosition() {
                return position;
            }

            public String getName() {
                return name;
            }

            public String getGamesPlayed() {
                return gamesPlayed;
            }

            public String getRatio() {
                return ratio;
            }

            public String getTotalPoints() {
                return totalPoints;
            }

            public int getTextColor() {
                return textColor;
            }

            public int getBackgroundColor() {
                return backgroundColor;
            }

            @Override
            public int getType() {
                // Marks each team as a body row, which keeps it apart from the single header row.
                return ITEM_TEAM;
            }
        }
    }
}
