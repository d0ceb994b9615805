/*
 * Wraps a list of teams, each holding its games; the list starts empty rather than null.
 */
package com.solledex.wallasports.live_games_component.model.response;

import java.util.ArrayList;
import java.util.List;

public class LastGameResponse {

    private List<Team> teams = new ArrayList<>();

    public List<Team> getTeams() {
        return teams;
    }
}
