/*
 * Lists a team's last games under a single header row. setData takes the games, puts a HeaderItem
 * at index 0 and refreshes. getItemViewType reads each item's own type code, and
 * onCreateViewHolder and onBindViewHolder build and fill the matching holder. Game rows get a view
 * model made from the game, and the game-row view model also gets the context and the TagLiveGame
 * passed in.
 */
package com.solledex.wallasports.live_games_component.view.last_games;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.databinding.FragmentLastGamesTeamGameItemBinding;
import com.solledex.wallasports.databinding.FragmentLastGamesTeamImageItemBinding;
import com.solledex.wallasports.live_games_component.model.response.Game;
import com.solledex.wallasports.live_games_component.viewmodel.last_games.HeaderLastGameViewModel;
import com.solledex.wallasports.live_games_component.viewmodel.last_games.ItemLastGameViewModel;
import com.solledex.wallasports.ui.holders.HeaderHolder;

import java.util.LinkedList;
import java.util.List;

class LastGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the caller's list in setData; starts empty, so nothing shows before the first
     * data arrives.
     */
    private List<LastGamesBaseItem> mItems = new LinkedList<>();
    private Context mContext;
    /**
     * Live-game flag and id, handed to every game row.
     */
    private final TagLiveGame mTagLiveGames;

    LastGamesAdapter(Context context, TagLiveGame tagLiveGame) {
        mContext = context;
        mTagLiveGames = tagLiveGame;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case LastGamesBaseItem.ITEM_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.fragment_last_games_header, parent, false));
            case LastGamesBaseItem.ITEM_TEAM_IMAGE:
                return new ViewHolderTeamImage((FragmentLastGamesTeamImageItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_last_games_team_image_item, parent, false));
            case LastGamesBaseItem.ITEM_TEAM_GAME:
                return new ViewHolderTeamGame((FragmentLastGamesTeamGameItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_last_games_team_game_item, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Chooses by holder class; the header holder gets no data, and every other position is
        // cast to Game.
        if (holder instanceof ViewHolderTeamImage)
            ((ViewHolderTeamImage) holder).init((Game) mItems.get(position));
        else if (holder instanceof ViewHolderTeamGame)
            ((ViewHolderTeamGame) holder).init(mContext, (Game) mItems.get(position), mTagLiveGames);
    }


    /**
     * Null or empty input is ignored and earlier rows stay. Otherwise the caller's list itself is
     * kept and a header is inserted at its front: three games become four rows, with the header at
     * 0 and the games at 1 to 3. Each call inserts a header, so pass a new list each time.
     */
    public void setData(List<LastGamesBaseItem> mGameDataList) {
        if (mGameDataList != null && !mGameDataList.isEmpty()) {
            mItems = mGameDataList;
            mItems.add(0, new HeaderItem());
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private static class ViewHolderTeamImage extends RecyclerView.ViewHolder {

        FragmentLastGamesTeamImageItemBinding binding;

        ViewHolderTeamImage(FragmentLastGamesTeamImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        /**
         * Builds a HeaderLastGameViewModel from the game alone.
         */
        void init(Game game) {
            binding.setViewModel(new HeaderLastGameViewModel(game));
            binding.executePendingBindings();
        }
    }

    private static class ViewHolderTeamGame extends RecyclerView.ViewHolder {


        FragmentLastGamesTeamGameItemBinding binding;

        ViewHolderTeamGame(FragmentLastGamesTeamGameItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        void init(Context context, Game game, TagLiveGame tagLiveGames) {
            binding.setViewModel(new ItemLastGameViewModel(context, game, tagLiveGames));
            binding.executePendingBindings();
        }
    }

    /**
     * Header marker placed at position 0; it carries no data.
     */
    private static class HeaderItem implements LastGamesBaseItem {


        @Override
        public int getType() {
            return ITEM_HEADER;
        }
    }
}
