/*
 * Binds one goalkeeper row of the lineup. All formation and keeper views start hidden, and the row
 * type decides which half is filled. Type 0 sets the up-goal background and shows the upper keeper
 * with the row's formation text and image. Type 5 does the same for the lower half with the
 * down-goal drawable. Any other type leaves every view hidden and the background unset. The row's
 * first player is treated as the keeper and drawn through the binding's keeper layout.
 */
package com.solledex.wallasports.live_games_component.viewmodel.formation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.solledex.wallasports.R;
import com.solledex.wallasports.databinding.FormationFragmentGoalKeeperBinding;
import com.solledex.wallasports.live_games_component.model.response.Player;
import com.solledex.wallasports.live_games_component.model.response.PlayerFormation;

public class ItemGoalKeeperViewModel {
    private Context context;
    public ObservableField<Drawable> backgroundImage;
    public ObservableField<Integer> upFormationVisibility;
    public ObservableField<Integer> downFormationVisibility;
    public ObservableField<Integer> upGoalKeeperVisibility;
    public ObservableField<Integer> downGoalKeeperVisibility;
    public ObservableField<String> upFormationText;
    public ObservableField<String> downFormationText;
    public ObservableField<String> upFormationImg;
    public ObservableField<String> downFormationImage;

    public ItemGoalKeeperViewModel(Context context, FormationFragmentGoalKeeperBinding binding, PlayerFormation model) {
        this.context = context;
        backgroundImage = new ObservableField<>();
        upFormationText = new ObservableField<>();
        downFormationText = new ObservableField<>();
        upFormationImg = new ObservableField<>();
        downFormationImage = new ObservableField<>();
        // GONE defaults make rows of other types show nothing.
        upFormationVisibility = new ObservableField<>(View.GONE);
        downFormationVisibility = new ObservableField<>(View.GONE);
        upGoalKeeperVisibility = new ObservableField<>(View.GONE);
        downGoalKeeperVisibility = new ObservableField<>(View.GONE);

        // FormationViewModel makes type 0 the first home row and type 5 the last away row, so the
        // first player of those rows is the keeper.
        Player goalKeeper = model.getPlayers().get(0);

        controlGoalKeeperUI(binding, model, goalKeeper);
    }

    @SuppressWarnings({"StatementWithEmptyBody", "RedundantSuppression"})
    private void controlGoalKeeperUI(FormationFragmentGoalKeeperBinding binding, PlayerFormation model, Player goalKeeper) {

        switch (model.getType()) {

            // Top goal
            case 0:
                backgroundImage.set(ContextCompat.getDrawable(context, R.drawable.ic_up_goal));
                upGoalKeeperVisibility.set(View.VISIBLE);
                upFormationVisibility.set(View.VISIBLE);
                upFormationText.set(model.getFormationText());
                upFormationImg.set(model.getFormationImg());
                // Without a keeper, only the background and formation details are shown.
                if (goalKeeper != null) {
                    binding.upGoalKeeper.initPlayer(goalKeeper);
                }
                break;


            // Bottom goal
            case 5:
                backgroundImage.set(ContextCompat.getDrawable(context, R.drawable.ic_down_goal));
                downGoalKeeperVisibility.set(View.VISIBLE);
                downFormationVisibility.set(View.VISIBLE);
                downFormationText.set(model.getFormationText());
                downFormationImage.set(model.getFormationImg());
                if (goalKeeper != null) {
                    binding.downGoalKeeper.initPlayer(goalKeeper);
                }
                break;
        }
    }
}
