/*
 * Loads the last games for a league and two teams and reports them to a view. The constructor
 * builds the URL from bundle extras and a settings template. It then prepares a chain that fetches
 * the response, flattens each team into a header entry followed by its games, drops entries with
 * empty home team names, and collects the rest into one list on the RxUtils IO schedulers. Nothing
 * is fetched until loadData subscribes; destroy disposes every subscription added.
 */
package com.solledex.wallasports.live_games_component.viewmodel.last_games;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.live_games_component.commons.base.BaseViewModel;
import com.solledex.wallasports.live_games_component.model.response.Game;
import com.solledex.wallasports.live_games_component.model.response.LastGameResponse;
import com.solledex.wallasports.live_games_component.model.response.Team;

import il.co.solledex.wcl.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class LastGamesViewModel extends BaseViewModel {

    public final ObservableInt emptyState;
    public final ObservableInt progressBar;
    /**
     * Built once in the constructor; each loadData call adds a fresh subscription to this same
     * chain.
     */
    private final Single<List<Game>> mLastGamesObservable;
    private final LastGameViewActions mLastGamesView;

    public LastGamesViewModel(@NonNull LastGameViewActions view, @NonNull Bundle bundle) {
        mLastGamesView = view;
        String lastGamesUrl = getLatGamesUrl(bundle);
        mSubscription = new CompositeDisposable();
        emptyState = new ObservableInt(View.GONE);
        progressBar = new ObservableInt(View.VISIBLE);
        mLastGamesObservable = WallaSportsApplication.getInstance().mNetworkCore.getApiService()
                .getLastGames(lastGamesUrl)
                .map(this::getGames)
                .flatMap(Observable::fromIterable)
                .filter(this::isGameValid)
                .compose(RxUtils.applyObservableIOSchedulers())
                .toList();
    }

    /**
     * Both header entries and real games pass through this filter, so any entry whose home team
     * name is empty is left out of the list.
     */
    private boolean isGameValid(Game model) {
        return !model.getHomeTeamName().isEmpty();
    }

    public void loadData() {
        mSubscription.add(mLastGamesObservable
                .subscribe(model -> {
                    if (mLastGamesView != null) {
                        // An empty list goes to emptyState instead of lastGameDataReady.
                        // progressBar is hidden only in this success path; the error path leaves
                        // it as it is.
                        if (model.size() == 0) {
                            mLastGamesView.emptyState();
                        } else {
                            mLastGamesView.lastGameDataReady(model);
                        }
                        progressBar.set(View.GONE);
                    }
                }, error -> {
                    Log.e("RxOnError", "LastGamesViewModel, error: " + error);
                    if (mLastGamesView != null) {
                        mLastGamesView.onError();
                    }
                }));
    }

    /**
     * The template's format specifiers are filled in order with the league id, team 1 id and team
     * 2 id. A missing extra comes back as null, which %s writes as "null".
     */
    private String getLatGamesUrl(Bundle b) {
        return String.format(SettingsManager.getInstance().getSettings().getLivegamesLastGamesCard(),
                b.getString("live_league_id_extra"),
                b.getString("live_team_1_extra"),
                b.getString("live_team_2_extra"));
    }


    // Flattens each team into a header entry followed by its games
    private List<Game> getGames(@NonNull LastGameResponse lastGameResponse) {
        List<Game> items = new ArrayList<>();
        for (Team team : lastGameResponse.getTeams()) {
            // A team with no games still contributes its header entry, and each header sits
            // directly before that team's games in the list.
            items.add(new Game(team.getImgSrc(), team.getName()));
            items.addAll(team.getGames());
        }
        return items;
    }

    @Override
    public void destroy() {
        unsubscribe();
    }

    public interface LastGameViewActions {
        void lastGameDataReady(List<Game> data);

        void emptyState();

        void onError();
    }

}
