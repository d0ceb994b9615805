/*
 * Hosts the play-by-play screen. It shows either a pull-to-refresh event list or a countdown to a
 * start time, depending on what PlayByPlayViewModel reports through PlayByPlayViewActions.
 * onDataReady turns a response into header-plus-events rows for PlayByPlayAdapter. emptyState
 * turns off refreshing and starts the CountDownView, and onError shows an error dialog. Pulling to
 * refresh asks the view model to fetch again and logs an analytics event.
 */
package com.solledex.wallasports.live_games_component.view.playbyplay;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.databinding.FragmentPlayByPlayBinding;
import com.solledex.wallasports.live_games_component.commons.base.BaseFragment;
import com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse;
import com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayViewModel;
import com.solledex.wallasports.utils.Consts;

import java.util.LinkedList;

public class PlayByPlayFragment extends BaseFragment implements PlayByPlayViewModel.PlayByPlayViewActions {

    private FragmentPlayByPlayBinding mBinding;

    private PlayByPlayViewModel mViewModel;

    private PlayByPlayAdapter mAdapter;

    /**
     * The bundle goes whole to the view model and is also read for the game id in analytics.
     */
    public static Fragment newInstance(Bundle data) {
        final PlayByPlayFragment playByPlayFragment = new PlayByPlayFragment();
        playByPlayFragment.setArguments(data);
        return playByPlayFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_play_by_play, container, false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mBinding.liveGamesPbpList.setLayoutManager(mLayoutManager);

        mAdapter = new PlayByPlayAdapter(getContext());
        mBinding.liveGamesPbpList.setAdapter(mAdapter);
        mBinding.liveGamesPbpList.addOnScrollListener(onScrollListener);

        // Created after the adapter and list are set up, because its callbacks use mAdapter and
        // mBinding.
        mViewModel = new PlayByPlayViewModel(this, getArguments());
        mBinding.setViewModel(mViewModel);
        mBinding.liveGamesPbpPullRefresh.setColorSchemeColors(getResources().getColor(R.color.WallaSportColor));
        mBinding.liveGamesPbpPullRefresh.setNestedScrollingEnabled(true);
        mBinding.liveGamesPbpPullRefresh.setOnRefreshListener(() -> {
            mViewModel.fetchData();
            sendUiActionAnalytics();
        });

        return mBinding.getRoot();
    }

    private void sendUiActionAnalytics() {
        // A missing arguments bundle raises NullPointerException, which skips the event. A missing
        // key yields null, which formats as "GamePage_null_PlayByPlay"; id "123" gives
        // "GamePage_123_PlayByPlay".
        try {
            String gameId = getArguments().getString("live_game_id_extra");
            WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_PULL, String.format("GamePage_%s_PlayByPlay", gameId), 0L);
        }catch(NullPointerException e){
            //do nothing
        }
    }

    @Override
    public void onDataReady(PlayByPlayResponse response) {//response converted to list in order to support headers
        // Turns pull-to-refresh back on, since emptyState turns it off.
        mBinding.liveGamesPbpPullRefresh.setEnabled(true);
        // The header sits at position 0, so a response with 5 events becomes 6 rows.
        LinkedList<PlayByPlayBaseItem> events = new LinkedList<>();
        events.add(response.getAdditional());//inserting the main summary of the game score
        events.addAll(response.getEvents());//adding all the events recorded
        mAdapter.setData(events);
        mBinding.setData(response.getAdditional());
        // Waits until the list has laid out the new rows, then notifies the view model and stops
        // the spinner. The listener removes itself, so it runs once for each onDataReady.
        mBinding.liveGamesPbpList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewModel.onDataLayoutReady();
                mBinding.liveGamesPbpPullRefresh.setRefreshing(false);
                // API levels below 16 offer only the older method name; later levels use
                // removeOnGlobalLayoutListener.
                if (Build.VERSION.SDK_INT < 16){
                    mBinding.liveGamesPbpList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                else {
                    mBinding.liveGamesPbpList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

    }

    @Override
    public void emptyState(Long startTime) {
        mBinding.liveGamesPbpPullRefresh.setEnabled(false);
        mBinding.liveGamesPbpPullRefresh.setRefreshing(false);
        initCounter(startTime);
    }

    private void initCounter(Long startTime) {
        final CountDownView counter = mBinding.counter;
        // startTime is in seconds, so it is scaled to milliseconds before the current time is
        // subtracted; a start 10 minutes away gives 600,000 ms, which reads 00:10:00. A null
        // startTime throws when it is unboxed.
        counter.setInitialTime(( startTime * 1000 ) - System.currentTimeMillis());
        counter.start();
        // When the counter reports zero, the title switches to the about-to-begin text.
        counter.setListener( () -> mBinding.counterTitle.setText( R.string.game_about_to_begin ) );
    }

    @Override
    public void onError() {
        showErrorDialog();
    }

    @Override
    public String getName() {
        return "PlayByPlay";
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mViewModel.destroy();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Also runs when emptyState never started the counter; stopService on a service that is
        // not running simply returns false.
        mBinding.counter.stop();
    }
}
