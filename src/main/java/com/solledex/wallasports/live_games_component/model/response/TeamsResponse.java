package com.solledex.wallasports.live_games_component.model.response;

import java.util.List;

/**
 * Teams card: {"teams":[{"name","image","link"},{...}]}. Index 0 is team 1 (shown on the right)
 * and index 1 team 2 (shown on the left).
 */
public class TeamsResponse {

    private List<TeamsEntity> teams;

    public List<TeamsEntity> getTeams() {
        return teams;
    }

    public static class TeamsEntity {
        private String name;
        private String image;
        /**
         * The team page, opened in TeamWebViewActivity.
         */
        private String link;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
