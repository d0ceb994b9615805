/*
 * Shows a team's last games and reacts to LastGamesViewModel callbacks. The view model drives the
 * progress and empty-state views through its own observable fields. The game list goes to
 * LastGamesAdapter, which also receives a TagLiveGame read from the same arguments.
 */
package com.solledex.wallasports.live_games_component.view.last_games;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solledex.wallasports.R;
import com.solledex.wallasports.databinding.FragmentLastGamesBinding;
import com.solledex.wallasports.live_games_component.commons.base.BaseFragment;
import com.solledex.wallasports.live_games_component.model.response.Game;
import com.solledex.wallasports.live_games_component.viewmodel.last_games.LastGamesViewModel;

import java.util.LinkedList;
import java.util.List;

/**
 * Last games view
 */

public class LastGamesFragment extends BaseFragment implements LastGamesViewModel.LastGameViewActions {

    private LastGamesViewModel mViewModel;
    private LastGamesAdapter adapter;


    public static Fragment newInstance(Bundle data) {
        LastGamesFragment fragment = new LastGamesFragment();
        fragment.setArguments(data);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        FragmentLastGamesBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_last_games, container, false);
        mViewModel = new LastGamesViewModel(this, getArguments());
        mBinding.setViewModel(mViewModel);
        TagLiveGame tagLiveGames = new TagLiveGame(getArguments());
        adapter = new LastGamesAdapter(getContext(), tagLiveGames);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.list.setLayoutManager(layoutManager);
        mBinding.list.setAdapter(adapter);
        mBinding.list.addOnScrollListener(onScrollListener);
        // Progress is shown from the start; this fragment never sets it back.
        mViewModel.progressBar.set(View.VISIBLE);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes.
        if (mViewModel != null)
            mViewModel.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mViewModel != null)
            mViewModel.destroy();
    }


    @Override
    public void lastGameDataReady(List<Game> mGameDataList) {
        // Hides the empty-state view left from an earlier emptyState call.
        mViewModel.emptyState.set(View.GONE);
        // Copies into a new list because the adapter keeps the list it gets and inserts its header
        // at the front; the copy also has the List<LastGamesBaseItem> type the adapter needs.
        List<LastGamesBaseItem> mList = new LinkedList<>(mGameDataList);
        adapter.setData(mList);
    }

    @Override
    public void onError() {
        // The dialog comes from BaseFragment; the list keeps what it showed.
        showErrorDialog();
    }

    @Override
    public void emptyState() {
        // Only shows the empty-state view; the adapter keeps any earlier rows.
        mViewModel.emptyState.set(View.VISIBLE);
    }

    @Override
    public String getName() {
        return "LastGames";
    }
}
