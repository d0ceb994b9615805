package com.solledex.wallasports.live_games_component.commons.base;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.live_games_component.commons.RxEventBus;
import com.solledex.wallasports.live_games_component.commons.events.ScrollEvent;
import com.solledex.wallasports.live_games_component.view.main.LiveGamesActivity;

/**
 * Base of the LiveGamesActivity tabs. getName goes into the page name the activity sends when the
 * tab is selected.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Tabs add this to their lists. Each scroll posts a ScrollEvent, which MainViewModel turns into
     * the FAB state: moving down through the list (dy > 0) counts as scrolling up and hides it.
     */
    protected RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A layout pass reports dy 0; it is not a scroll.
            if (dy != 0) {
                RxEventBus.get().sendEvent(new ScrollEvent(dy > 0));
            }
        }
    };

    public abstract String getName();

    /**
     * The host activity owns the one error dialog of the screen. Outside LiveGamesActivity, or once
     * detached, nothing is shown.
     */
    protected void showErrorDialog() {
        if (getActivity() instanceof LiveGamesActivity) {
            ((LiveGamesActivity) getActivity()).showErrorDialog();
        }
    }
}
