/*
 * Shows a match line-up in a list and reacts to FormationViewModel's callbacks. onCreateView
 * builds the view model, with this fragment as its callback target and the fragment arguments as
 * input, and builds the adapter. onResume asks for data. The view model then answers through
 * onDataReady, onAdditionalDataReady or onError, which switch between the list, the progress bar
 * and the error message.
 */
package com.solledex.wallasports.live_games_component.view.formation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.solledex.wallasports.R;
import com.solledex.wallasports.databinding.FragmentFormationBinding;
import com.solledex.wallasports.live_games_component.commons.base.BaseFragment;
import com.solledex.wallasports.live_games_component.commons.widgets.LinearLayoutManagerWithSmoothScroller;
import com.solledex.wallasports.live_games_component.model.response.Additional;
import com.solledex.wallasports.live_games_component.model.response.PlayerFormation;
import com.solledex.wallasports.live_games_component.viewmodel.formation.FormationViewModel;

import java.util.List;

/**
 * Live game line-up view
 */

public class FormationFragment extends BaseFragment implements FormationViewModel.FormationViewActions {

    private FragmentFormationBinding mBinding;
    private FormationViewModel mViewModel;
    private FormationAdapter adapter;

    /**
     * The bundle becomes the fragment arguments that FormationViewModel reads in onCreateView.
     */
    public static Fragment newInstance(Bundle data) {
        FormationFragment fragment = new FormationFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_formation, container, false);
        mViewModel = new FormationViewModel(this, getArguments());
        adapter = new FormationAdapter(getContext());
        // A smooth-scrolling layout manager, so smoothScrollToPosition calls from the view model
        // animate the list.
        mBinding.list.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext(), OrientationHelper.VERTICAL, LinearLayoutManager.VERTICAL, 100f));
        mBinding.list.setAdapter(adapter);
        // Registers the progress bar as the list's empty view, standing in while the adapter has
        // no rows.
        mBinding.list.setEmptyView(mBinding.progressBar);
        mBinding.list.setHasFixedSize(true);
        // The scroll listener is inherited from BaseFragment.
        mBinding.list.addOnScrollListener(onScrollListener);
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only the first, so returning to the screen refreshes the
        // line-up.
        if (mViewModel != null)
            mViewModel.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having built the view model.
        mViewModel.destroy();
    }


    @Override
    public void onDataReady(List<PlayerFormation> playerList) {
        mBinding.formationErrorMsg.setVisibility(View.GONE);
        mBinding.list.setVisibility(View.VISIBLE);
        // Hides the error message first in case an earlier onError showed it.
        adapter.setData(playerList);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        mBinding.list.smoothScrollToPosition(position);
    }

    @Override
    public void onAdditionalDataReady(Additional additional) {
        // Only passes the record on; the title row shows it when next bound.
        adapter.setAdditional(additional);
    }

    @Override
    public void onError() {
        mBinding.list.setVisibility(View.GONE);
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.formationErrorMsg.setVisibility(View.VISIBLE);
    }

    @Override
    public String getName() {
        return "LineUp";
    }
}
