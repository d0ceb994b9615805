/*
 * Builds the rows of a match lineup list from a formation response. The constructor only prepares
 * the request, whose URL is a settings template filled with league and game ids from the bundle,
 * and it subscribes to scroll events from RxEventBus. loadData subscribes to the request and
 * passes the flattened rows to the view. getFormations orders the rows as a type 13 marker, the
 * home rows, a type 10 marker and the reversed away rows. When both teams are present it then adds
 * a type 12 header, a coach row and type 11 substitute rows. The last complete list is kept so
 * scroll events can find a marker's position, and destroy disposes the subscriptions.
 */
package com.solledex.wallasports.live_games_component.viewmodel.formation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.live_games_component.commons.RxEventBus;
import com.solledex.wallasports.live_games_component.commons.base.BaseViewModel;
import com.solledex.wallasports.live_games_component.commons.events.ScrollToTeamPositionEvent;
import com.solledex.wallasports.live_games_component.model.response.Additional;
import com.solledex.wallasports.live_games_component.model.response.FormationResponse;
import com.solledex.wallasports.live_games_component.model.response.Player;
import com.solledex.wallasports.live_games_component.model.response.PlayerFormation;

import il.co.solledex.wcl.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FormationViewModel extends BaseViewModel {
    /**
     * Built once in the constructor; no request is made until loadData subscribes.
     */
    private final Observable<List<PlayerFormation>> mPlayerFormationObservable;
    private final FormationViewActions mFormationView;
    /**
     * Written by getFormations and read by the scroll subscriber on other threads, so volatile
     * makes the published list visible; it stays null until the first response.
     */
    private volatile ArrayList<PlayerFormation> mPlayerFormations;

    public FormationViewModel(FormationViewActions formationView, Bundle extras) {
        mFormationView = formationView;
        String formationUrl = getFormationUrl(extras);
        mSubscription = new CompositeDisposable();
        // Each response first hands its additional data to the view, then is mapped into rows.
        mPlayerFormationObservable = WallaSportsApplication.getInstance().mNetworkCore.getApiService()
                .getFormationTable(formationUrl)
                .doOnNext(res -> formationView.onAdditionalDataReady(res.getAdditional()))
                .map(this::getFormations)
                .compose(RxUtils.applyObservableIOSchedulers());

        mSubscription.add(
                RxEventBus.get().getEvent()
                        .filter(o -> o instanceof ScrollToTeamPositionEvent)
                        .map(o -> (ScrollToTeamPositionEvent) o)
                        .compose(RxUtils.applyObservableIOSchedulers())
                        .subscribe(scrollToTeamPositionEvent -> {
                            // 13 is the top goal title row, 10 the bottom one
                            int TeamType = scrollToTeamPositionEvent.getTeamType() == 0 ?
                                    13 :
                                    10;
                            // index ends one past the first matching row, or at the list size if
                            // none matches. For rows [13, A, B, 10, ...] with team type 1, the
                            // loop steps over 13, A and B, then matches 10, so index becomes 4.
                            // With team type 0 it matches the first row and scrolls to 1.
                            int index = 0;
                            if (mPlayerFormations != null) {
                                for (PlayerFormation playerFormation : mPlayerFormations) {
                                    if (playerFormation.getType() == TeamType) {
                                        index++;
                                        break;
                                    }
                                    index++;
                                }
                                // The scroll is skipped while no list has been built yet.
                                formationView.smoothScrollToPosition(index);
                            }
                        })
        );
    }

    public void loadData() {
        mSubscription.add(
                mPlayerFormationObservable.subscribe(res -> {
                            if (mFormationView != null) {
                                mFormationView.onDataReady(res);
                            }
                        },
                        e -> {
                            Log.e("RxOnError", "FormationViewModel, error: " + e);
                            if (mFormationView != null) {
                                mFormationView.onError();
                            }
                        })
        );
    }

    private String getFormationUrl(Bundle extras) {
        // The template's placeholders are filled in order: league id first, then game id.
        return String.format(SettingsManager.getInstance().getSettings().getLivegamesLineupCard(),
                extras.getString("live_league_id_extra"),
                extras.getString("live_game_id_extra"));
    }

    @SuppressLint("CheckResult")
    private List<PlayerFormation> getFormations(FormationResponse formationResponse) {
        boolean isHome = formationResponse.getHomeTeam() != null;
        boolean isAway = formationResponse.getAwayTeam() != null;

        // Built locally and published only when complete, so the scroll listener never sees a partial list.
        ArrayList<PlayerFormation> mPlayerFormations = new ArrayList<>();
        mPlayerFormations.add(new PlayerFormation(13));
        if (isHome) {
            mPlayerFormations.addAll(formationResponse.getHomeTeam().getPlayersFormation());
            // Index 1 is the first home row. If its type is 0, it receives the home formation text
            // and image, which ItemGoalKeeperViewModel shows for type 0.
            if (mPlayerFormations.get(1).getType() == 0) {
                mPlayerFormations.get(1).setFormationText(formationResponse.getHomeTeam().getFormation());
                mPlayerFormations.get(1).setFormationImg(formationResponse.getHomeTeam().getFormationImageSrc());
            }
        }
        mPlayerFormations.add(new PlayerFormation(10));
        if (isAway) {
            // The away team is drawn mirrored, from the bottom goal upwards
            Collections.reverse(formationResponse.getAwayTeam().getPlayersFormation());
            // Each away row's players are reversed too, so their order within a row is mirrored as
            // well as the row order. Both reversals change the response's own lists.
            for (PlayerFormation key : formationResponse.getAwayTeam().getPlayersFormation())
                Collections.reverse(key.getPlayers());


            mPlayerFormations.addAll(formationResponse.getAwayTeam().getPlayersFormation());

            // After the reversal the last row is the first away row from the response. For away
            // rows [K(0), D, M, F], the list ends with K, which is retyped to 5 and drawn as the
            // bottom goal. With no away rows, downIndex points at the type 10 marker, so nothing
            // changes.
            int downIndex = mPlayerFormations.size() - 1;
            if (mPlayerFormations.get(downIndex).getType() == 0) {
                mPlayerFormations.get(downIndex).setType(5);
                mPlayerFormations.get(downIndex).setFormationText(formationResponse.getAwayTeam().getFormation());
                mPlayerFormations.get(downIndex).setFormationImg(formationResponse.getAwayTeam().getFormationImageSrc());
            }
        }
        if (isHome && isAway) {
            // Header, coach row and substitute rows are appended in this order.
            substitutesTitle(formationResponse, mPlayerFormations);
            addSubstitutesRow(mPlayerFormations, formationResponse);
        }

        // The field is replaced only by a finished list.
        this.mPlayerFormations = mPlayerFormations;
        return mPlayerFormations;
    }


    private void substitutesTitle(FormationResponse formationResponse, List<PlayerFormation> playerFormations) {
        // Header row of type 12 carrying both teams' formation images, which SubsHeaderViewModel
        // shows.
        playerFormations.add(new PlayerFormation(formationResponse.getAwayTeam().getFormationImageSrc(),
                formationResponse.getHomeTeam().getFormationImageSrc(),
                12));
    }

    @SuppressLint("CheckResult")
    private void addSubstitutesRow(List<PlayerFormation> playerFormations, FormationResponse formationResponse) {
        addCoachRow(playerFormations, formationResponse);

        // Padding runs before zipping, because zip stops at the end of the shorter source.
        equalSubstitutesArraySize(formationResponse);

        // A one-element array lets the lambda change the flag, so only the first substitute row
        // gets the section title.
        final boolean[] isFirst = {true};
        // Pairs the nth home substitute with the nth away substitute into one type 11 row.
        // fromIterable and zip run synchronously here without a scheduler, so all rows are added
        // before getFormations returns.
        mSubscription.add(Observable.zip(Observable.fromIterable(formationResponse.getSubHome()),
                Observable.fromIterable(formationResponse.getSubAway()), (home, away) -> {
                    PlayerFormation formation = new PlayerFormation(11);
                    // Types 0 and 1 mark each player's side for SubsLineViewModel.
                    home.setType(0);
                    away.setType(1);
                    formation.getPlayers().add(home);
                    formation.getPlayers().add(away);
                    if (isFirst[0]) {
                        formation.setTitle("מחליפים");
                        isFirst[0] = false;
                    }
                    return formation;
                })
                .subscribe(playerFormations::add));
    }

    private void addCoachRow(List<PlayerFormation> playerFormations, FormationResponse formationResponse) {
        List<Player> players = new ArrayList<>();
        // Coaches use the same 0 and 1 side types and the same row type 11 as the substitute rows,
        // so the same line layout shows them under their own title.
        players.add(new Player(formationResponse.getHomeTeam().getCoachName(), 0));
        players.add(new Player(formationResponse.getAwayTeam().getCoachName(), 1));

        playerFormations.add(new PlayerFormation(players, "מאמנים", 11));
    }

    // Pads the shorter substitutes list with empty players so both lists can be zipped row by row
    @SuppressWarnings({"StatementWithEmptyBody", "RedundantSuppression"})
    private void equalSubstitutesArraySize(FormationResponse formationResponse) {
        Integer homeSize = formationResponse.getHomeTeam().getSubstitutes().size();
        Integer awaySize = formationResponse.getAwayTeam().getSubstitutes().size();
        int delta = (Math.abs(homeSize - awaySize));
        int result = homeSize.compareTo(awaySize);
        // Home 7 and away 5 give delta 2 and compareTo 1, so two empty players are added to away.
        // Equal sizes reach the else branch with delta 0, which adds nothing.
        if (result == 1) {
            for (int j = 0; j < delta; j++) {
                formationResponse.getAwayTeam().getSubstitutes().add(new Player(null, null));
            }
        } else for (int j = 0; j < delta; j++) {
            formationResponse.getHomeTeam().getSubstitutes().add(new Player(null, null));
        }
    }


    @Override
    public void destroy() {
        // Disposes the scroll and request subscriptions through BaseViewModel.
        super.unsubscribe();
    }

    /**
     * Callbacks the formation screen implements to receive rows, extra match data, scroll requests
     * and failures.
     */
    public interface FormationViewActions {

        void onDataReady(List<PlayerFormation> res);

        void onAdditionalDataReady(Additional additional);

        void smoothScrollToPosition(int position);

        void onError();
    }

}
