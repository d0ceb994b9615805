/*
 * Presenter that polls a game's header card at a fixed interval and loads the linked item once,
 * forwarding each result or error to the view. Polling subscriptions live in one
 * CompositeDisposable created in the constructor. Once unsubscribe disposes it, RxJava disposes
 * anything added later, so the same presenter cannot restart polling. headerResponse keeps the
 * most recent header received.
 */
package com.solledex.wallasports.play_by_play;

import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.settings.Settings;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.live_games_component.model.response.HeaderResponse;
import com.solledex.wallasports.objects.Item;
import com.solledex.wallasports.utils.Helpers;
import com.solledex.wallasports.utils.ItemResponse;

import il.co.solledex.wcl.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class PlayByPlayPresenter implements PlayByPlayContract.playByPlayPresenterContract {

    private PlayByPlayContract.playByPlayViewContract mView;
    private CompositeDisposable mSubscription;
    public HeaderResponse headerResponse;
    /**
     * A zero delay sends the first header request as soon as the subscription starts, instead of
     * after one refresh period.
     */
    private static final int INITIAL_DELAY = 0;


    public PlayByPlayPresenter(PlayByPlayContract.playByPlayViewContract mView) {
        this.mView = mView;
        this.mSubscription = new CompositeDisposable();
    }

    @Override
    public void startFetchingHeaderData(String headerGameID) {

        Settings settings = SettingsManager.getInstance().getSettings();
        // The settings URL is a format template that receives the game id.
        String headerUrl = String.format(settings.getLivegamesMainHeaderCard(), headerGameID);
        // The refresh setting is parsed as whole seconds, and a non-numeric value throws
        // NumberFormatException before any subscription exists.
        int headerRefreshTS = Integer.valueOf(settings.getLivegamesHeaderRefresh());

        // Each tick starts a fresh request through flatMap, so slow responses can overlap. With a
        // refresh of 30, requests fire at 0, 30, 60 seconds and so on.
        mSubscription.add(Observable.interval(INITIAL_DELAY, headerRefreshTS, TimeUnit.SECONDS).flatMap(aLong -> WallaSportsApplication.getInstance().mNetworkCore.getApiService().
                getHeader(headerUrl).compose(RxUtils.applyObservableIOSchedulers())).subscribe(res -> {
            headerResponse = res;
            if (mView != null) {
                mView.onHeaderDataReady(res);
                // Re-evaluated on every poll, so the blinking follows status changes during the
                // game.
                startMinuteAnimation(headerResponse.getStatusId());
            }
        }, throwable -> {
            if (mView != null) {
                mView.onError();
            }
            // Any error disposes the whole composite, so polling stops after the first failure and
            // is not retried here.
            unsubscribe();
        }));
    }

    @Override
    public void getItem(String linkedEventId, String verticalID) {
        // Both ids must be non-null and non-empty; otherwise the view gets onError at once and no
        // request is made.
        if (linkedEventId != null && !linkedEventId.isEmpty() && verticalID != null && !verticalID.isEmpty()) {
            Helpers.getItem(linkedEventId, verticalID, "PlayByPlayScreen", new ItemResponse() {
                @Override
                public void onFetchingItem(Item item) {
                    mView.setItem(item);
                }

                @Override
                public void onError() {
                    mView.onError();
                }
            });
        } else {
            mView.onError();
        }
    }

    private void startMinuteAnimation(Integer status) {
        // Only status id 2 asks the view to start blinking; every other id asks it to stop.
        if (status == 2) {
            mView.manageMinuteAnimation(true);
        } else {
            mView.manageMinuteAnimation(false);
        }
    }

    @Override
    public void unsubscribe() {
        // Guarded so repeated calls, for example from the error path and then onDestroy, do
        // nothing further.
        if (mSubscription != null && !mSubscription.isDisposed()) {
            mSubscription.dispose();
        }
    }
}
