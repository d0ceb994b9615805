/*
 * Hosts the team list. It inflates a data-bound layout and gives it a TeamsViewModel built with
 * this fragment as callback and the fragment arguments as input. A team click from the view model
 * starts TeamWebViewActivity with the team URL, and an error shows the base error dialog. The view
 * model is destroyed together with the view.
 */
package com.solledex.wallasports.live_games_component.view.teams;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.solledex.wallasports.R;
import com.solledex.wallasports.databinding.FragmentTeamsBinding;
import com.solledex.wallasports.live_games_component.commons.base.BaseFragment;
import com.solledex.wallasports.live_games_component.viewmodel.teams.TeamsViewModel;

public class TeamsFragment extends BaseFragment
        implements TeamsViewModel.TeamsViewActions {

    private TeamsViewModel mViewModel;

    public static Fragment newInstance(Bundle bundle) {
        TeamsFragment fragment = new TeamsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentTeamsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teams,
                container, false);
        // A new view model is created on each view creation, and onDestroyView destroys it, so
        // each view owns its own.
        binding.setViewModel(mViewModel = new TeamsViewModel(this, getArguments()));
        return binding.getRoot();
    }


    @Override
    public void onTeamClicked(String teamsUrl) {
        Intent intent = new Intent(getActivity(), TeamWebViewActivity.class);
        // TeamWebViewActivity reads this extra in onCreate and loads it as its first page.
        intent.putExtra(TeamWebViewActivity.TEAM_WEB_VIEW_URL, teamsUrl);
        startActivity(intent);
    }

    @Override
    public void onError() {
        showErrorDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewModel.destroy();
    }

    @Override
    public String getName() {
        return "TeamPages";
    }

}
