/*
 * Turns a flat list of PlayerFormation rows into a line-up list, where each row's own type code
 * decides its layout and view model. getItemViewType reads that code, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder casts the holder by the same code and wraps the row in
 * a new view model on each bind. The title row is the exception: it shows the Additional record
 * held by setAdditional, not the row at its position. FormationFragment supplies the list and the
 * Additional record separately.
 */
package com.solledex.wallasports.live_games_component.view.formation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.databinding.FormationFragmentGoalKeeperBinding;
import com.solledex.wallasports.databinding.FormationFragmentPlayerBinding;
import com.solledex.wallasports.databinding.FormationFragmentSubsRowBinding;
import com.solledex.wallasports.databinding.FormationFragmentSubsTitleBinding;
import com.solledex.wallasports.databinding.LiveGamesGameTitleBinding;
import com.solledex.wallasports.live_games_component.model.response.Additional;
import com.solledex.wallasports.live_games_component.model.response.PlayerFormation;
import com.solledex.wallasports.live_games_component.view.base.HeaderViewHolder;
import com.solledex.wallasports.live_games_component.viewmodel.formation.ItemGoalKeeperViewModel;
import com.solledex.wallasports.live_games_component.viewmodel.formation.ItemPlayerViewModel;
import com.solledex.wallasports.live_games_component.viewmodel.formation.SubsHeaderViewModel;
import com.solledex.wallasports.live_games_component.viewmodel.formation.SubsLineViewModel;

import java.util.Collections;
import java.util.List;

/**
 * Adapter for formation feed
 */

class FormationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FormationConsts {

    /**
     * Handed to the goalkeeper and player view models built in bind.
     */
    private Context context;
    /**
     * Starts empty, so the list shows no rows until setData runs.
     */
    private List<PlayerFormation> formations = Collections.emptyList();
    /**
     * Stays null until setAdditional is called; the title row is bound with whatever value it
     * holds at that moment.
     */
    private Additional additional;

    FormationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Example: a row whose type is 5 (DOWN_GOAL_KEEPER) gets the goalkeeper layout, the same
        // one used for type 0; types 1, 2, 3 and 10 all share the player layout.
        switch (viewType) {
            case UP_GOAL_KEEPER:
            case DOWN_GOAL_KEEPER:
                return new GoalKeeperViewHolder(
                        (FormationFragmentGoalKeeperBinding) DataBindingUtil
                                .inflate(inflater, R.layout.formation_fragment_goal_keeper,
                                        parent, false));

            case DEFENCE:
            case MIDFIELDER:
            case STRIKER:
                return new PlayerViewHolder(
                        (FormationFragmentPlayerBinding) DataBindingUtil
                                .inflate(inflater, R.layout.formation_fragment_player,
                                        parent, false));

            case SUBSTITUTES_TITLE:
                return new SubstitutesHeaderViewHolder(
                        (FormationFragmentSubsTitleBinding) DataBindingUtil
                                .inflate(inflater, R.layout.formation_fragment_subs_title,
                                        parent, false));

            case MIDDLE_LINE:
                return new PlayerViewHolder(
                        (FormationFragmentPlayerBinding) DataBindingUtil
                                .inflate(inflater, R.layout.formation_fragment_player,
                                        parent, false));

            case SUBSTITUTES_ROW:
                return new SubsLineViewHolder(
                        (FormationFragmentSubsRowBinding) DataBindingUtil
                                .inflate(inflater, R.layout.formation_fragment_subs_row,
                                        parent, false));
            case TITLE_ROW :
                return new HeaderViewHolder((LiveGamesGameTitleBinding) DataBindingUtil.inflate(inflater, R.layout.live_games_game_title,
                        parent, false));

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same type code as onCreateViewHolder, so each cast matches the holder created
        // for that type.
        switch (getItemViewType(position)) {

            case UP_GOAL_KEEPER:
            case DOWN_GOAL_KEEPER:
                ((GoalKeeperViewHolder) holder).bind(formations.get(position));
                break;

            case DEFENCE:
            case MIDFIELDER:
            case STRIKER:
                ((PlayerViewHolder) holder).bind(formations.get(position));
                break;

            case SUBSTITUTES_TITLE:
                ((SubstitutesHeaderViewHolder)holder).bind(formations.get(position));
                break;

            case MIDDLE_LINE:
                ((PlayerViewHolder) holder).bind(formations.get(position));
                break;

            case SUBSTITUTES_ROW:
                ((SubsLineViewHolder) holder).bind(formations.get(position));
                break;
            // Binds the Additional record rather than the list entry, but the row only exists if
            // the list holds an entry of type 13 at this position.
            case TITLE_ROW :
                ((HeaderViewHolder) holder).bind(additional);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per PlayerFormation; the title row is counted only if the list holds an entry of
        // type TITLE_ROW.
        return formations.size();
    }

    @Override
    public int getItemViewType(int position) {
        return formations.get(position).getType();
    }

    /**
     * Keeps the caller's list reference and redraws every row; the list must not be null, since
     * getItemCount calls size on it.
     */
    public void setData(List<PlayerFormation> playerList) {
        formations = playerList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the record without notifying, so it reaches the screen the next time the title
     * row is bound, such as after setData.
     */
    public void setAdditional(Additional additional){
        this.additional = additional;
    }

    /**
     * Non-static so bind can pass the adapter's context; serves both goalkeeper types.
     */
    private class GoalKeeperViewHolder extends RecyclerView.ViewHolder {


        private FormationFragmentGoalKeeperBinding binding;

        GoalKeeperViewHolder(FormationFragmentGoalKeeperBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        /**
         * A new view model is made on each bind and also receives the binding itself.
         */
        void bind(PlayerFormation data) {
            binding.setGoal(new ItemGoalKeeperViewModel(context, binding, data));
            binding.executePendingBindings();
        }
    }

    /**
     * Used for defence, midfield, striker and middle-line rows alike.
     */
    private class PlayerViewHolder extends RecyclerView.ViewHolder {


        private FormationFragmentPlayerBinding binding;

        PlayerViewHolder(FormationFragmentPlayerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        void bind(PlayerFormation data) {
            binding.setPlayer(new ItemPlayerViewModel(context, binding, data));
            binding.executePendingBindings();
        }
    }

    /**
     * Substitute row; its view model needs only the PlayerFormation, not the context.
     */
    private class SubsLineViewHolder extends RecyclerView.ViewHolder {

        FormationFragmentSubsRowBinding binding;

        SubsLineViewHolder(FormationFragmentSubsRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(PlayerFormation playerFormation) {
            binding.setViewModel(new SubsLineViewModel(playerFormation));
            binding.executePendingBindings();
        }
    }

    /**
     * Header above the substitutes, built from the PlayerFormation at its position.
     */
    private class SubstitutesHeaderViewHolder extends RecyclerView.ViewHolder {

        FormationFragmentSubsTitleBinding binding;

        SubstitutesHeaderViewHolder(FormationFragmentSubsTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(PlayerFormation playerFormation) {
            binding.setViewModel(new SubsHeaderViewModel(playerFormation));
            binding.executePendingBindings();
        }
    }
}
