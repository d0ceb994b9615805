/*
 * Fills one substitutes or coaches row. Its title is shown only when the row has one, which is the
 * coaches row and the first substitute row. Player names are split into the home and away fields
 * by each player's type.
 */
package com.solledex.wallasports.live_games_component.viewmodel.formation;

import android.view.View;

import androidx.databinding.ObservableField;

import com.solledex.wallasports.live_games_component.model.response.Player;
import com.solledex.wallasports.live_games_component.model.response.PlayerFormation;

public class SubsLineViewModel {
    public ObservableField<String> homeName= new ObservableField<>();
    public ObservableField<String> awayName= new ObservableField<>();
    /**
     * INVISIBLE rather than GONE keeps the title's space, so untitled rows line up with titled
     * ones.
     */
    public ObservableField<Integer> titleVisibility= new ObservableField<>(View.INVISIBLE);
    public ObservableField<String> title= new ObservableField<>();

    public SubsLineViewModel(PlayerFormation players) {
        if (players.getTitle() != null) {
            titleVisibility.set(View.VISIBLE);
            title.set(players.getTitle());
        }

        // Type 0 marks the home team player, anything else the away one
        for (Player player : players.getPlayers()) {
            // If two players share a side, the later one's name overwrites the earlier one.
            if (player.getType() == 0)
                homeName.set(player.getName());
            else
                awayName.set(player.getName());
        }
    }
}
