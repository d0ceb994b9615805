/*
 * Fetches a league table for the game described by a bundle and passes it to a view. The
 * constructor formats the URL from a settings template and four bundle extras and prepares the
 * request on the RxUtils IO schedulers. loadData subscribes and forwards the result or error to
 * the view; destroy disposes the subscriptions.
 */
package com.solledex.wallasports.live_games_component.viewmodel.league;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.live_games_component.commons.base.BaseViewModel;
import com.solledex.wallasports.live_games_component.model.response.LeagueResponse;

import il.co.solledex.wcl.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class LeagueViewModel extends BaseViewModel {

    private LeagueViewActions mLeagueView;

    /**
     * Prepared once; each loadData call subscribes to it again and adds that subscription to
     * mSubscription.
     */
    private final Observable<LeagueResponse> mLeagueResponseObservable;


    public LeagueViewModel(@NonNull LeagueViewActions view, @NonNull Bundle bundle) {
        mLeagueView = view;
        String leagueUrl = getLeagueUrl(bundle);
        mSubscription = new CompositeDisposable();
        mLeagueResponseObservable = WallaSportsApplication.getInstance().mNetworkCore.getApiService()
                .getLeagueTable(leagueUrl)
                .compose(RxUtils.applyObservableIOSchedulers());
    }

    public void loadData() {
        mSubscription.add(mLeagueResponseObservable
                .subscribe(model -> {
                    // A response without a league table is dropped: neither onDataReady nor
                    // onError is called, so the view gets no callback at all.
                    if (model.getLeagueTable() == null) return;
                    if (mLeagueView != null) {
                        mLeagueView.onDataReady(model);
                    }
                }, error -> {
                    Log.e("RxOnError", "LeagueViewModel, error: " + error);
                    if (mLeagueView != null) {
                        mLeagueView.onError();
                    }
                }));
    }

    /**
     * The template's specifiers are filled in order with the league id, game id, team 1 id and
     * team 2 id; a missing extra is written as "null".
     */
    private String getLeagueUrl(Bundle b) {
        return String.format(SettingsManager.getInstance().getSettings().getLivegamesTableCard(),
                b.getString("live_league_id_extra"),
                b.getString("live_game_id_extra"),
                b.getString("live_team_1_extra"),
                b.getString("live_team_2_extra"));
    }

    @Override
    public void destroy() {
        unsubscribe();
    }

    public interface LeagueViewActions {
        void onDataReady(LeagueResponse data);

        void onError();
    }

}
