/*
 * Row holder that shows an Additional record as a title row through data binding; FormationAdapter
 * uses it for its title row.
 */
package com.solledex.wallasports.live_games_component.view.base;

import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.databinding.LiveGamesGameTitleBinding;
import com.solledex.wallasports.live_games_component.model.response.Additional;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    private LiveGamesGameTitleBinding binding;


    public HeaderViewHolder(LiveGamesGameTitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

    }


    /**
     * Runs the binding at once instead of on the next frame.
     */
    public void bind(Additional data) {
        binding.setData(data);
        binding.executePendingBindings();
    }
}
