/*
 * Binds one outfield row of the lineup. Type 10 only shows the middle line. Every other type
 * clears the row container and adds one PlayerLayout per player, in list order.
 */
package com.solledex.wallasports.live_games_component.viewmodel.formation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;

import com.solledex.wallasports.databinding.FormationFragmentPlayerBinding;
import com.solledex.wallasports.live_games_component.model.response.Player;
import com.solledex.wallasports.live_games_component.model.response.PlayerFormation;
import com.solledex.wallasports.live_games_component.view.formation.PlayerLayout;

public class ItemPlayerViewModel {
    public ObservableField<Drawable> backgroundImage = new ObservableField<>();
    public ObservableField<Integer> middleLineVisibility = new ObservableField<>(View.GONE);


    public ItemPlayerViewModel(Context context, FormationFragmentPlayerBinding binding, PlayerFormation model) {

        // Type 10 is the middle line between the two halves
        if (model.getType() == 10) {
            middleLineVisibility.set(View.VISIBLE);

        } else {
            middleLineVisibility.set(View.GONE);
            // Clears views from any earlier bind of this binding, so players are not added twice.
            binding.playerLayout.removeAllViews();
            // Away rows arrive already reversed from FormationViewModel, so their players appear
            // mirrored.
            for (Player key : model.getPlayers()) {
                PlayerLayout playerLayout = new PlayerLayout(context);
                playerLayout.initPlayer(key);
                binding.playerLayout.addView(playerLayout);
            }
        }
    }
}
