/*
 * Polls the play-by-play endpoint for one game and forwards each result to a view callback. The
 * constructor builds the URL from a settings template plus the bundle's league and game ids, then
 * calls fetchData. fetchData ticks an interval every refresh period and sends a request only when
 * no earlier one is still open. A non-empty event list goes to onDataReady, an empty one switches
 * the loading and empty-state fields and reports the start time, and a failure reports onError.
 * The view calls onDataLayoutReady after drawing data, and destroy also disposes any request still
 * in flight.
 */
package com.solledex.wallasports.live_games_component.viewmodel.play_by_play;

import android.os.Bundle;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.live_games_component.commons.base.BaseViewModel;
import com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse;

import il.co.solledex.wcl.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PlayByPlayViewModel extends BaseViewModel {

    public ObservableField<Boolean> mIsLoading;
    public ObservableField<Boolean> mEmptyStateVisible;
    public ObservableField<String> mCounterTitle;

    /**
     * A zero delay makes the first tick, and so the first request, fire as soon as the interval is
     * subscribed.
     */
    private final int INITIAL_DELAY = 0;

    private PlayByPlayViewActions mView;
    private String mPlayByPlayUrl;
    private Disposable mRequest;

    public interface PlayByPlayViewActions {
        void onDataReady(PlayByPlayResponse data);

        void emptyState(Long time);

        void onError();
    }

    public PlayByPlayViewModel(PlayByPlayViewActions view, Bundle arguments) {
        mIsLoading = new ObservableField<>(true);
        mEmptyStateVisible = new ObservableField<>(false);
        // Initial counter title; nothing in this class changes it.
        mCounterTitle = new ObservableField<>("\u05d6\u05de\u05df \u05dc\u05e4\u05ea\u05d9\u05d7\u05ea \u05d4\u05de\u05e9\u05d7\u05e7");
        // Built before fetchData runs, because every tick reads mPlayByPlayUrl.
        mPlayByPlayUrl = getPlayByPlayUrl(arguments);
        mView = view;
        fetchData();
    }

    public void fetchData() {
        // The setting is a string parsed on each call. Integer.valueOf throws
        // NumberFormatException if it is not a whole number, and that exception leaves fetchData.
        int DATA_REFRESH_INTERVAL_IN_SECONDS = Integer.valueOf(SettingsManager.getInstance().getSettings().getLivegamesEventsRefresh());
        mSubscription.clear();
        mSubscription.add(Observable.interval(INITIAL_DELAY, DATA_REFRESH_INTERVAL_IN_SECONDS, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                            // Skips the tick while the previous request is still open, so requests
                            // never overlap. RxJava marks the disposable disposed after success or
                            // error, so a later tick sends again.
                            if (mRequest != null && !mRequest.isDisposed()) {
                                return;
                            }
                            mRequest = WallaSportsApplication.getInstance().mNetworkCore.getApiService()
                                    .getPlayByPlay(mPlayByPlayUrl)
                                    .compose(RxUtils.applyObservableIOSchedulers())
                                    .subscribe(
                                            response -> {
                                                // A null event list is dropped silently: no callback
                                                // is made and mIsLoading keeps its value.
                                                if (response.getEvents() == null) {
                                                    return;
                                                }
                                                // Runs before controlUIState, so the view only ever
                                                // receives the response after it has been prepared.
                                                response.preparePlayByPlayValues();
                                                controlUIState(response);
                                            },
                                            throwable -> {
                                                Log.e("RxOnError", "PlayByPlayViewModel, error: " + throwable);
                                                if (mView != null) {
                                                    mView.onError();
                                                }
                                                unsubscribe();
                                            });
                        }
                ));
    }

    /**
     * If mView is null the response is discarded. An event list of size 0 counts as empty and goes
     * to setEmptyState instead of onDataReady.
     */
    private void controlUIState(PlayByPlayResponse response) {
        if (mView != null) {
            if (response.getEvents().size() > 0) {
                mView.onDataReady(response);
            } else {
                setEmptyState(response);
            }
        }
    }

    /**
     * mView is non-null here because controlUIState checked it. The spinner flag is cleared before
     * the view gets the start time.
     */
    private void setEmptyState(PlayByPlayResponse response) {
        mIsLoading.set(false);
        mEmptyStateVisible.set(true);
        mView.emptyState(response.getStartTime());
    }

    /**
     * The template's two format arguments are filled in order, league id then game id. A missing
     * bundle key passes null, which %s prints as "null".
     */
    private String getPlayByPlayUrl(Bundle arguments) {
        return String.format(SettingsManager.getInstance().getSettings().getLivegamesEventsCard(),
                arguments.getString("live_league_id_extra"),
                arguments.getString("live_game_id_extra"));
    }

    /**
     * onDataReady leaves mIsLoading untouched, so the view must call this to hide the loading
     * state after it lays out the data.
     */
    public void onDataLayoutReady() {
        mIsLoading.set(false);
        mEmptyStateVisible.set(false);
    }

    @Override
    public void destroy() {
        unsubscribe();
        // mRequest is disposed separately because it is never added to mSubscription.
        if (mRequest != null) {
            mRequest.dispose();
        }
    }
}
