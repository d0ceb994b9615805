/*
 * Wraps a Game's image and home team name in observable fields for a data-bound header row, read
 * once at construction and never refreshed.
 */
package com.solledex.wallasports.live_games_component.viewmodel.last_games;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.solledex.wallasports.live_games_component.model.response.Game;

public class HeaderLastGameViewModel {
    public ObservableField<String> image;
    public ObservableField<String> headerText;

    public HeaderLastGameViewModel(@NonNull Game game) {
        image = new ObservableField<>(game.getImage());
        // The header text comes from the Game's home team name field, not from a separate header
        // property.
        headerText = new ObservableField<>(game.getHomeTeamName());
    }
}
