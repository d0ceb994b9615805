/*
 * A formation item whose kind is held in type; the three constructors build a type-only item, an
 * item with away and home images, or a titled list of players. Other fields are set through
 * setters or stay null, and getType turns a null type into -1.
 */
package com.solledex.wallasports.live_games_component.model.response;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class PlayerFormation {

    private Integer type;

    /**
     * Starts as an empty list; the players constructor replaces it with whatever list is passed,
     * including null.
     */
    private List<Player> players = new ArrayList<>();
    private Additional additional;
    private String ImgAway;
    private String imgHome;
    private String formationImg;
    private String name;
    private String title;
    private String formationText;

    public PlayerFormation(Integer type) {
        this.type = type;
    }

    /**
     * The away image comes first in the arguments, then the home image.
     */
    public PlayerFormation(String imgAway, String imgHome, Integer type) {
        this.ImgAway = imgAway;
        this.imgHome = imgHome;
        this.type = type;
    }

    public PlayerFormation(List<Player> players, String title, Integer type) {
        this.players = players;
        this.title = title;
        this.type = type;
    }

    public Additional getAdditional() {
        return additional;
    }

    public void setAdditional(Additional additional) {
        this.additional = additional;
    }

    public String getImgAway() {
        return ImgAway;
    }

    public String getImgHome() {
        return imgHome;
    }

    public String getFormationImg() {
        return formationImg;
    }

    public String getName() {
        return name;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public Integer getType() {
        return type != null ? type : -1;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getFormationText() {
        return formationText;
    }

    public void setFormationText(String formationText) {
        this.formationText = formationText;
    }

    public void setFormationImg(String formationImg) {
        this.formationImg = formationImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
