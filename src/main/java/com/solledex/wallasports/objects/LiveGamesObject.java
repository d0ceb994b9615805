/*
 * Holds the live games reply as plain fields. The outer object keeps the game list and the mundial
 * block, and each nested bean mirrors one nested JSON object. Getters return the stored field
 * itself with no checks. Keys missing from the reply leave object fields null and primitives at 0
 * or false, so callers must check lists and nested beans before using them.
 */
package com.solledex.wallasports.objects;

import java.util.List;

/**
 * The live games reply of the main page card. Gson fills the fields by their names, which are the
 * JSON keys: {"liveGames":[...],"mundial_2018":{"show","timer":{"title","end_time"},"menu":[...]}}.
 */
public class LiveGamesObject {

    /**
     * Null, not an empty list, when the reply has no "liveGames" key.
     */
    private List<LiveGamesBean> liveGames;
    private Mundial2018Bean mundial_2018;

    public List<LiveGamesBean> getLiveGames() {
        return liveGames;
    }

    public Mundial2018Bean getMundial_2018() {
        return mundial_2018;
    }

    public static class LiveGamesBean {
        private String id;
        private String title;
        /**
         * 2 means the game is live.
         */
        private int statusId;
        private String statusDisplay;
        private String team1Name;
        /**
         * Scores are strings kept as sent, and a missing score is null rather than "0".
         */
        private String team1Score;
        private String team1Img;
        private String team2Name;
        private String team2Score;
        private String team2Img;
        /**
         * A missing "mundial" key reads as false, the same as an explicit false.
         */
        private boolean mundial;
        /**
         * Null when the game has no "extraData" object.
         */
        private ExtraDataBean extraData;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getStatusId() {
            return statusId;
        }

        public String getStatusDisplay() {
            return statusDisplay;
        }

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

        public boolean isMundial() {
            return mundial;
        }

        public ExtraDataBean getExtraData() {
            return extraData;
        }
    }

    public static class ExtraDataBean {
        private String liveGameId;
        private String gameId;
        private String leagueId;
        private String team1Id;
        private String team2Id;
        /**
         * Defaults to false when absent. Nothing here ties it to whether team1Id and team2Id are
         * set.
         */
        private boolean hasTeamsData;
        private String linkedEventId;
        private String verticalId;

        public String getLiveGameId() {
            return liveGameId;
        }

        public String getGameId() {
            return gameId;
        }

        public String getLeagueId() {
            return leagueId;
        }

        public String getTeam1Id() {
            return team1Id;
        }

        public String getTeam2Id() {
            return team2Id;
        }

        public boolean isHasTeamsData() {
            return hasTeamsData;
        }

        public String getLinkedEventId() {
            return linkedEventId;
        }

        public String getVerticalId() {
            return verticalId;
        }
    }

    public static class Mundial2018Bean {
        private boolean show;
        private TimerBean timer;
        /**
         * Null when the block has no "menu" array.
         */
        private List<MenuBean> menu;

        public boolean isShow() {
            return show;
        }

        public TimerBean getTimer() {
            return timer;
        }

        public List<MenuBean> getMenu() {
            return menu;
        }

        public static class TimerBean {
            private String title;
            /**
             * Milliseconds since the epoch; -1 means no countdown.
             */
            private long end_time;

            public String getTitle() {
                return title;
            }

            /**
             * Returns 0, not -1, when the timer has no "end_time" key, so a missing key does not
             * read as "no countdown".
             */
            public long getEnd_time() {
                return end_time;
            }
        }

        public static class MenuBean {
            private String text;
            private String ename;

            public String getText() {
                return text;
            }

            public String getEname() {
                return ename;
            }
        }
    }
}
