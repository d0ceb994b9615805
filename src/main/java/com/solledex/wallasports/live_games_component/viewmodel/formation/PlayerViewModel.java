package com.solledex.wallasports.live_games_component.viewmodel.formation;

import androidx.databinding.ObservableField;

import com.solledex.wallasports.databinding.PlayerLayoutBinding;
import com.solledex.wallasports.live_games_component.model.response.Player;

/**
 * One player on the pitch: the name under the picture. A missing picture shows the empty avatar
 * (see player_layout's binding).
 */
public class PlayerViewModel {
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> image = new ObservableField<>();

    public PlayerViewModel(Player player, PlayerLayoutBinding binding) {
        name.set(player.getName());
        image.set(player.getPlayerImg());
    }
}
