package com.solledex.wallasports.live_games_component.view.onboard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the onboarding slides. The slide's layout is inflated here and its views handed to
 * findViews before onViewCreated runs. The slide's animation restarts each time the pager makes it
 * the current page and is cleared when it stops being current.
 */
public abstract class BaseSlideFragment extends Fragment {

    public abstract int getResource();

    public abstract void findViews(View view);

    public abstract void analyticsScreenView();

    public abstract void startAnimation();

    public abstract void clearAnimation();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getResource(), container, false);
        findViews(view);
        return view;
    }

    /**
     * OnBoardPagerAdapter reports the current page through this hint. The first page is made
     * current before its view exists, so it starts on its own (FirstSlide waits for the welcome
     * overlay to close).
     */
    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null) {
            return;
        }
        // Clearing first puts the views back at their starting state before a new run.
        clearAnimation();
        if (isVisibleToUser) {
            startAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops repeating animations and their timers, which would otherwise outlive the views.
        clearAnimation();
        super.onDestroyView();
    }
}
