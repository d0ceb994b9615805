/*
 * Feeds a RecyclerView with a play-by-play list made of a header item followed by game events, and
 * picks each row's layout from that item's getType() code. onCreateViewHolder maps type codes to
 * header, single, double and text holders, and any unknown code gets an empty layout.
 * onBindViewHolder then casts the entry at that position to the model its holder expects. The
 * header holder receives an Additional, and every other bound holder receives an EventsEntity,
 * which it wraps in a new PlayByPlayItemViewModel.
 */
package com.solledex.wallasports.live_games_component.view.playbyplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.databinding.FragmentPlayByPlayDoubleItemBinding;
import com.solledex.wallasports.databinding.FragmentPlayByPlaySingleItemBinding;
import com.solledex.wallasports.databinding.FragmentPlayByPlayTextItemBinding;
import com.solledex.wallasports.databinding.LiveGamesGameTitleBinding;
import com.solledex.wallasports.live_games_component.model.response.Additional;
import com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse;
import com.solledex.wallasports.live_games_component.view.base.HeaderViewHolder;
import com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class PlayByPlayAdapter extends RecyclerView.Adapter {

    /**
     * Passed to each item view model when a row is bound.
     */
    private final Context mContext;
    /**
     * Null until the first non-empty setData call; getItemCount reports 0 while it is null.
     */
    private List<PlayByPlayBaseItem> mItems;

    public PlayByPlayAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<PlayByPlayBaseItem> items) {
        // A null or empty list is ignored, so the rows already shown stay. The list is kept by
        // reference rather than copied.
        if(items != null && !items.isEmpty()){
            mItems = items;
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is whatever getItemViewType returned, that is, the item's own getType() code.
        switch (viewType) {
            case PlayByPlayBaseItem.ITEM_HEADER:
                return new HeaderViewHolder(DataBindingUtil.<LiveGamesGameTitleBinding>inflate(inflater, R.layout.live_games_game_title, parent, false));
            // Only this code uses the two-player layout, whose holder splits the event in
            // splitSubstituteEvent.
            case 11:
                return new DoubleItemViewHolder(DataBindingUtil.<FragmentPlayByPlayDoubleItemBinding>inflate(inflater, R.layout.fragment_play_by_play_double_item, parent, false));
            // Six codes share the single-item layout.
            case 1:
            case 4:
            case 8:
            case 9:
            case 46:
            case 47:
                return new SingleItemViewHolder(DataBindingUtil.<FragmentPlayByPlaySingleItemBinding>inflate(inflater, R.layout.fragment_play_by_play_single_item, parent, false));
            case 42:
                return new TextItemViewHolder(DataBindingUtil.<FragmentPlayByPlayTextItemBinding>inflate(inflater, R.layout.fragment_play_by_play_text_item, parent, false));
            default:
                // onBindViewHolder binds nothing to this holder, so an unrecognised code shows an
                // empty row instead of failing.
                return new EmptyViewHolder(inflater.inflate(R.layout.empty_layout, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, so the cast below holds only if the type code matches the
        // model class. An EventsEntity that returned ITEM_HEADER would throw ClassCastException
        // here.
        if(holder instanceof HeaderViewHolder){
            ((HeaderViewHolder) holder).bind((Additional)mItems.get(position));
        } else if (holder instanceof SingleItemViewHolder) {
            ((SingleItemViewHolder) holder).bind(mContext, (PlayByPlayResponse.EventsEntity) mItems.get(position));
        } else if (holder instanceof DoubleItemViewHolder) {
            ((DoubleItemViewHolder) holder).bind(mContext, (PlayByPlayResponse.EventsEntity) mItems.get(position));
        } else if (holder instanceof TextItemViewHolder) {
            ((TextItemViewHolder) holder).bind(mContext, (PlayByPlayResponse.EventsEntity) mItems.get(position));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, which is 0 while mItems is
        // null, so this is not reached before data arrives.
        return mItems.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder{

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    private static class SingleItemViewHolder extends RecyclerView.ViewHolder{

        FragmentPlayByPlaySingleItemBinding binding;

        SingleItemViewHolder(FragmentPlayByPlaySingleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A fresh view model is made on every bind because holders are recycled across positions.
         * executePendingBindings applies the values immediately so that a reused row does not
         * briefly show the previous event.
         */
        public void bind(Context context, PlayByPlayResponse.EventsEntity eventsEntity) {
            PlayByPlayItemViewModel viewModel = new PlayByPlayItemViewModel(context, eventsEntity);
            binding.setViewModel(viewModel);
            binding.setEvent(eventsEntity);
            binding.executePendingBindings();
        }

    }

    private static class TextItemViewHolder extends RecyclerView.ViewHolder{

        FragmentPlayByPlayTextItemBinding binding;

        TextItemViewHolder(FragmentPlayByPlayTextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Same binding steps as the single-item holder, applied to the text layout.
         */
        public void bind(Context context, PlayByPlayResponse.EventsEntity eventsEntity) {
            PlayByPlayItemViewModel viewModel = new PlayByPlayItemViewModel(context, eventsEntity);
            binding.setViewModel(viewModel);
            binding.setEvent(eventsEntity);
            binding.executePendingBindings();
        }

    }


    private static class DoubleItemViewHolder extends RecyclerView.ViewHolder{
        /**
         * The same indexes are used to insert into the split list and to read from it, which keeps
         * the two sides in step.
         */
        private static final int ENTERING_PLAYER_INDEX = 0;
        private static final int LEAVING_PLAYER_INDEX = 1;
        FragmentPlayByPlayDoubleItemBinding binding;

        DoubleItemViewHolder(FragmentPlayByPlayDoubleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Context context, PlayByPlayResponse.EventsEntity eventsEntity) {
            PlayByPlayItemViewModel viewModel = new PlayByPlayItemViewModel(context, eventsEntity);
            binding.setViewModel(viewModel);
            binding.setEvent(eventsEntity);

            ArrayList<PlayByPlayResponse.EventsEntity> eventsEntities = splitSubstituteEvent(eventsEntity);

            // The upper component gets the event's first player and the lower component its
            // second.
            binding.upPlayerComponent.setEvent(eventsEntities.get(ENTERING_PLAYER_INDEX));
            binding.downPlayerComponent.setEvent(eventsEntities.get(LEAVING_PLAYER_INDEX));
            binding.executePendingBindings();
        }

        /**
         * Builds two new entities and leaves the original event untouched. The first copies id,
         * playerName and playerImg; the second copies id2, player2Name and player2Img. Both share
         * the event's time and get distinct type codes.
         */
        private ArrayList<PlayByPlayResponse.EventsEntity> splitSubstituteEvent(PlayByPlayResponse.EventsEntity event) {
            ArrayList<PlayByPlayResponse.EventsEntity> events = new ArrayList<>();
            String time = event.getTime();

            PlayByPlayResponse.EventsEntity enteringPlayer = new PlayByPlayResponse.EventsEntity();
            enteringPlayer.setType(111);
            enteringPlayer.setId(event.getId());
            enteringPlayer.setPlayerName(event.getPlayerName());
            enteringPlayer.setPlayerImg(event.getPlayerImg());
            enteringPlayer.setTime(time);
            // Indexed add on an empty list works only in this order, 0 then 1; adding index 1
            // first would throw IndexOutOfBoundsException.
            events.add(ENTERING_PLAYER_INDEX, enteringPlayer);


            PlayByPlayResponse.EventsEntity leavingPlayer = new PlayByPlayResponse.EventsEntity();
            leavingPlayer.setType(112);
            leavingPlayer.setId(event.getId2());
            leavingPlayer.setPlayerName(event.getPlayer2Name());
            leavingPlayer.setPlayerImg(event.getPlayer2Img());
            leavingPlayer.setTime(time);
            events.add(LEAVING_PLAYER_INDEX, leavingPlayer);


            return events;
        }

    }
}
