/*
 * Drives the live-games screen. It fetches the live game for a game id, packs that game's extra
 * data into a Bundle for the view, and toggles the floating action button from scroll events on
 * the shared event bus. getLiveGamesData and initScrollListener are independent entry points, each
 * adding its disposable to mSubscription, which destroy disposes. Close and FAB clicks are
 * forwarded straight to the view.
 */
package com.solledex.wallasports.live_games_component.viewmodel.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.live_games_component.commons.RxEventBus;
import com.solledex.wallasports.live_games_component.commons.base.BaseViewModel;
import com.solledex.wallasports.live_games_component.commons.events.ScrollEvent;
import com.solledex.wallasports.objects.LiveGamesObject;

import il.co.solledex.wcl.utils.RxUtils;

import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class MainViewModel extends BaseViewModel {

    private final MainViewActions mView;

    public MainViewModel(@NonNull MainViewActions view) {
        mView = view;
    }


    /**
     * Keeps only ScrollEvents from the bus and maps each to its scrolling-up flag. The 50 ms
     * debounce means a burst of scroll events delivers only the last flag to controlFabVisibility.
     */
    public void initScrollListener() {
        mSubscription.add(RxEventBus.get()
                .getEvent()
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object serverResponseModel) {
                        return serverResponseModel instanceof ScrollEvent;
                    }
                })
                .map(ScrollEvent.class::cast)
                .map(ScrollEvent::isScrollingUp)
                .debounce(50L, TimeUnit.MILLISECONDS)
                .compose(RxUtils.applyObservableIOSchedulers())
                .subscribe(mView::controlFabVisibility));
        // Sent only after subscribing, so this listener receives it and the FAB gets a first
        // state, still after the 50 ms debounce: shown, as onDataReady shows it, whichever comes
        // first.
        RxEventBus.get().sendEvent(new ScrollEvent(false));
    }

    /**
     * Errors are only printed, so on failure the view is not told and initLiveGames never runs.
     */
    public void getLiveGamesData(@NonNull String gameId) {
        String liveGamesUrl = getLiveGamesUrl(gameId);
        mSubscription.add(WallaSportsApplication.getInstance().mNetworkCore.getApiService()
                .getLiveGamesData(liveGamesUrl)
                .compose(RxUtils.applyObservableIOSchedulers())
                .subscribe(this::setBundleForLiveGames, Throwable::printStackTrace));
    }

    /**
     * Appends the id with "&", which assumes the settings URL already has a query string; for
     * example "base?x=1" with id 42 becomes "base?x=1&gameId=42".
     */
    private String getLiveGamesUrl(String gameId) {
        return String.format("%s&gameId=%s",
                SettingsManager.getInstance().getSettings().getSportsLiveGamesUrl(), gameId);
    }

    public void setBundleForLiveGames(LiveGamesObject model) {
        // Only the first live game is used. A null model, an empty list, a null first entry or
        // missing extra data all end here without calling the view.
        if (model == null || model.getLiveGames().isEmpty()) return;
        LiveGamesObject.LiveGamesBean liveGamesBean = model.getLiveGames().get(0);
        if (liveGamesBean != null && liveGamesBean.getExtraData() != null) {
            // The league id and the two team id keys written here are the same keys the league and
            // last-games view models read from their bundles to build their URLs.
            Bundle b = new Bundle();
            b.putString("live_header_game_id_extra", liveGamesBean.getExtraData().getLiveGameId());
            b.putString("live_game_id_extra", liveGamesBean.getExtraData().getGameId());
            b.putString("live_league_id_extra", liveGamesBean.getExtraData().getLeagueId());
            b.putString("live_team_1_extra", liveGamesBean.getExtraData().getTeam1Id());
            b.putString("live_team_2_extra", liveGamesBean.getExtraData().getTeam2Id());
            b.putBoolean("live_game_has_teams", liveGamesBean.getExtraData().isHasTeamsData());
            b.putInt("live_game_status_id", liveGamesBean.getStatusId());
            if (mView != null) {
                mView.initLiveGames(b);
            }
        }
    }

    /**
     * The clicked View argument is not used; the click is forwarded to the view as is.
     */
    public void onCloseClicked(@NonNull View v) {
        mView.finishActivity();
    }

    public void onFabClicked(@NonNull View v) {
        mView.openFabClicked();
    }

    @Override
    public void destroy() {
        unsubscribe();
    }

    public interface MainViewActions {

        void initLiveGames(Bundle b);

        void finishActivity();

        void controlFabVisibility(boolean visibility);

        void openFabClicked();
    }

}
