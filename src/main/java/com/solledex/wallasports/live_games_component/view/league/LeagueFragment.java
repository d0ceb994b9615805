/*
 * Displays the league table page. onCreateView builds a vertical list backed by a LeagueAdapter
 * and hands this fragment to a LeagueViewModel as its callback, and onResume asks that model to
 * load. The model's onDataReady or onError callbacks then fill the list or show the error dialog,
 * and the model is destroyed in onDetach.
 */
package com.solledex.wallasports.live_games_component.view.league;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.databinding.FragmentLeagueBinding;
import com.solledex.wallasports.live_games_component.commons.base.BaseFragment;
import com.solledex.wallasports.live_games_component.model.response.LeagueResponse;
import com.solledex.wallasports.live_games_component.viewmodel.league.LeagueViewModel;

import java.util.LinkedList;
import java.util.List;

public class LeagueFragment extends BaseFragment implements LeagueViewModel.LeagueViewActions {

    private LeagueViewModel mLeagueViewModel;
    private LeagueAdapter mAdapter;

    public static Fragment newInstance(Bundle args) {
        LeagueFragment fragment = new LeagueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLeagueBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_league, container, false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mBinding.leagueList.setLayoutManager(linearLayoutManager);
        mAdapter = new LeagueAdapter();
        mBinding.leagueList.setAdapter(mAdapter);
        mBinding.leagueList.addOnScrollListener(onScrollListener);
        mBinding.leagueList.setEmptyView(mBinding.progressBar);

        // The view model is created here, so it stays null until the view exists; onResume checks
        // for that.
        mBinding.setViewModel(mLeagueViewModel = new LeagueViewModel(this, getArguments()));

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLeagueViewModel != null) {
            // Runs on every resume, so returning to the screen reloads the table.
            mLeagueViewModel.loadData();
        }
    }

    @Override
    public void onDataReady(LeagueResponse data) {
        // The header entity goes first and its teams follow in order, so a table with 20 teams
        // becomes 21 rows with the header at position 0.
        List<LeagueBaseItem> list = new LinkedList<>();

        list.add(data.getLeagueTable());
        list.addAll(data.getLeagueTable().getTeams());

        mAdapter.setData(list);
    }

    @Override
    public void onError() {
        showErrorDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mLeagueViewModel.destroy();
    }

    @Override
    public String getName() {
        // The activity puts this name into the page-view analytics string when this page is
        // selected.
        return "LeagueTable";
    }

}
