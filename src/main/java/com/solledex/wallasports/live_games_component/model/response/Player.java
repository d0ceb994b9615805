package com.solledex.wallasports.live_games_component.model.response;

/**
 * One player of a line-up: {"name","type","playerImg"}. In the coach and substitute rows, type 0
 * marks the home team and any other value the away team.
 */
public class Player {

    private String name;
    private Integer type;
    private String playerImg;

    /**
     * Rows built in code (coaches, padding for the shorter substitutes list) have no image. A
     * padding player has a null name and type.
     */
    public Player(String name, Integer type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getPlayerImg() {
        return playerImg;
    }
}
