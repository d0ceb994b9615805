/*
 * Polls a live game's header on a fixed interval and publishes team names, images, scores and
 * status into observable fields for data binding. Each response is also passed to the view. The
 * URL and refresh period both come from settings, and the constructor starts polling at once, so
 * there is no separate load call. Team clicks switch the view to the formation screen and post a
 * scroll event on the shared bus. destroy disposes the interval together with every request
 * subscription added on each tick.
 */
package com.solledex.wallasports.live_games_component.viewmodel.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.settings.Settings;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.live_games_component.commons.RxEventBus;
import com.solledex.wallasports.live_games_component.commons.base.BaseViewModel;
import com.solledex.wallasports.live_games_component.commons.events.ScrollToTeamPositionEvent;
import com.solledex.wallasports.live_games_component.model.response.HeaderResponse;

import il.co.solledex.wcl.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class HeaderViewModel extends BaseViewModel {
    /**
     * Zero makes the first tick, and so the first header request, fire immediately on
     * construction.
     */
    private static final int INITIAL_DELAY = 0;
    public ObservableField<String> leftTeamName;
    public ObservableField<String> leftTeamImage;
    public ObservableField<String> leftTeamScore;
    public ObservableField<String> rightTeamName;
    public ObservableField<String> rightTeamImage;
    public ObservableField<String> rightTeamScore;
    public ObservableField<String> gameState;
    public ObservableField<Integer> gameStateAnimation;
    public ObservableField<Integer> progress;
    public HeaderResponse headerResponse;
    private final HeaderViewActions mView;

    public HeaderViewModel(String gameId, HeaderViewActions view) {
        mView = view;
        // Must run before the interval is subscribed, because it creates mSubscription and the
        // fields that the response callback sets.
        initLocalVars();
        Settings s = SettingsManager.getInstance().getSettings();
        String mainHeaderUrl = String.format(s.getLivegamesMainHeaderCard(), gameId);
        // Integer.valueOf throws NumberFormatException when the setting is not a whole number, and
        // that happens before any polling starts.
        int refreshSeconds = Integer.valueOf(s.getLivegamesHeaderRefresh());
        // Polls the header every refreshSeconds
        mSubscription.add(Observable.interval(INITIAL_DELAY, refreshSeconds, TimeUnit.SECONDS)
                .subscribe(aLong -> mSubscription.add(WallaSportsApplication.getInstance().mNetworkCore.getApiService()
                        .getHeader(mainHeaderUrl)
                        .doOnNext(new Consumer<HeaderResponse>() {
                            // Runs when a response is emitted, upstream of the RxUtils scheduler
                            // transform. progress therefore turns VISIBLE only once data has
                            // arrived, and the subscriber sets it back to GONE right after.
                            @Override
                            public void accept(HeaderResponse res) {
                                progress.set(View.VISIBLE);
                            }
                        })
                        .compose(RxUtils.applyObservableIOSchedulers())
                        .subscribe(new Consumer<HeaderResponse>() {
                            @Override
                            public void accept(HeaderResponse res) {
                                // Each tick adds a new request disposable to mSubscription. These
                                // stay in the composite until unsubscribe or destroy clears them.
                                progress.set(View.GONE);
                                // Stored before setDataToObservables runs, since that method reads
                                // this field rather than taking the response as a parameter.
                                headerResponse = res;
                                setDataToObservables();
                                if (mView != null) {
                                    mView.onDataReady(res);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                if (mView != null) {
                                    mView.onError();
                                }
                                // Disposes the whole composite, including the interval, so one
                                // failed request ends polling for the rest of this view model's
                                // life.
                                unsubscribe();
                            }
                        }))));
    }

    private void setDataToObservables() {
        // Team 2 fills the left-hand fields and team 1 the right-hand ones.
        leftTeamName.set(headerResponse.getTeam2Name());
        leftTeamImage.set(headerResponse.getTeam2Img());
        leftTeamScore.set(headerResponse.getTeam2Score());
        rightTeamName.set(headerResponse.getTeam1Name());
        rightTeamImage.set(headerResponse.getTeam1Img());
        rightTeamScore.set(headerResponse.getTeam1Score());
        gameState.set(headerResponse.getStatusDisplay());
        startMinuteAnimation(headerResponse.getStatusId());
    }

    private void startMinuteAnimation(Integer statusId) {
        // A status id of 2 sets the animation value to 1, and every other id sets it to 2. A null
        // statusId would throw when unboxed for the comparison.
        if (statusId == 2) {
            gameStateAnimation.set(1);
        } else {
            gameStateAnimation.set(2);
        }
    }

    private void initLocalVars() {
        mSubscription = new CompositeDisposable();
        progress = new ObservableField<>(View.GONE);
        leftTeamImage = new ObservableField<>();
        leftTeamName = new ObservableField<>();
        leftTeamScore = new ObservableField<>();
        rightTeamImage = new ObservableField<>();
        rightTeamName = new ObservableField<>();
        rightTeamScore = new ObservableField<>();
        gameState = new ObservableField<>();
        gameStateAnimation = new ObservableField<>();
    }

    /**
     * @param teamType tells whether the user clicked on the home team or the away team
     */
    public void onTeamClicked(@NonNull String teamType) {
        // The view switches first, then a ScrollToTeamPositionEvent goes on the bus with position
        // 0 for "home" or 1 for "away". Any other string still switches the view but sends no
        // event.
        mView.moveToFormationFragment();
        if (teamType.equals("home")) {
            RxEventBus.get().sendEvent(new ScrollToTeamPositionEvent(0));
        } else if (teamType.equals("away")) {
            RxEventBus.get().sendEvent(new ScrollToTeamPositionEvent(1));
        }
    }


    @Override
    public void destroy() {
        unsubscribe();
    }

    public interface HeaderViewActions {
        void onDataReady(HeaderResponse data);

        void onError();

        void moveToFormationFragment();
    }


}
