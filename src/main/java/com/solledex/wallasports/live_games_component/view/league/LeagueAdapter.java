/*
 * Shows a league table in a RecyclerView as one list that mixes a header row with team rows.
 * setData replaces the whole list, getItemViewType reads each item's getType to pick the row kind,
 * and onCreateViewHolder inflates the matching data-binding layout. onBindViewHolder then casts
 * the item to the entity type its holder expects and binds it. Each holder calls
 * executePendingBindings so a recycled row gets its new values at once rather than on the next
 * frame.
 */
package com.solledex.wallasports.live_games_component.view.league;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.databinding.FragmentLeagueHeaderItemBinding;
import com.solledex.wallasports.databinding.FragmentLeagueTeamItemBinding;
import com.solledex.wallasports.live_games_component.model.response.LeagueResponse;

import java.util.LinkedList;
import java.util.List;

class LeagueAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount is zero before setData runs; setData swaps in the caller's list
     * itself rather than a copy.
     */
    private List<LeagueBaseItem> mItems = new LinkedList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case LeagueBaseItem.ITEM_HEADER:
                return new HeaderViewHolder(DataBindingUtil.inflate(
                        inflater, R.layout.fragment_league_header_item, parent, false));
            case LeagueBaseItem.ITEM_TEAM:
                return new TeamViewHolder(DataBindingUtil.inflate(
                        inflater, R.layout.fragment_league_team_item, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast follows the holder kind, so an item whose getType gives ITEM_HEADER must be a
        // LeagueTableEntity and one giving ITEM_TEAM a TeamsEntity, or a ClassCastException
        // follows.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).init((LeagueResponse.LeagueTableEntity) mItems.get(position));
        } else if (holder instanceof TeamViewHolder) {
            ((TeamViewHolder) holder).init((LeagueResponse.LeagueTableEntity.TeamsEntity) mItems.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    public void setData(List<LeagueBaseItem> leagueTable) {
        // A null or empty list is ignored and the rows already shown stay, so the list cannot be
        // cleared through this method.
        if (leagueTable != null && !leagueTable.isEmpty()) {
            mItems = leagueTable;
            notifyDataSetChanged();
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        FragmentLeagueHeaderItemBinding binding;

        HeaderViewHolder(FragmentLeagueHeaderItemBinding binder) {
            super(binder.getRoot());
            binding = binder;
        }

        public void init(LeagueResponse.LeagueTableEntity header) {
            binding.setTable(header);
            binding.executePendingBindings();
        }
    }

    private static class TeamViewHolder extends RecyclerView.ViewHolder {

        FragmentLeagueTeamItemBinding binding;

        TeamViewHolder(FragmentLeagueTeamItemBinding binder) {
            super(binder.getRoot());
            binding = binder;
        }

        public void init(LeagueResponse.LeagueTableEntity.TeamsEntity team) {
            binding.setTeam(team);
            binding.executePendingBindings();
        }
    }
}
