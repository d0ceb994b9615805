/*
 * Copies the home and away images of a substitutes header row into observable fields once, at
 * construction; later changes to the row are not reflected.
 */
package com.solledex.wallasports.live_games_component.viewmodel.formation;

import androidx.databinding.ObservableField;

import com.solledex.wallasports.live_games_component.model.response.PlayerFormation;

public class SubsHeaderViewModel {
    public ObservableField<String> imageHome = new ObservableField<>();
    public ObservableField<String> imageAway= new ObservableField<>();

    public SubsHeaderViewModel(PlayerFormation player) {
        imageHome.set(player.getImgHome());
        imageAway.set(player.getImgAway());
    }
}
