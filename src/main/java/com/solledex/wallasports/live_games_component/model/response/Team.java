/*
 * A team with its image, name and league, holding its list of games; the games list starts empty
 * rather than null.
 */
package com.solledex.wallasports.live_games_component.model.response;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Team {
    private Integer id;
    private String imgSrc;
    private Integer leagueId;
    private String leagueName;
    private String name;
    private List<Game> games = new ArrayList<>();

    public String getImgSrc() {
        return imgSrc;
    }

    public String getName() {
        return name;
    }

    public List<Game> getGames() {
        return games;
    }
}
