/*
 * Loads the two teams of a game with a single request made in the constructor, and exposes their
 * names and images as bound fields. setData stores the response and fills the fields, taking index
 * 1 of the team list as the left team and index 0 as the right. The click handlers read the same
 * indexes to pass the team link to the view and send an analytics event tagged with the game id. A
 * failed request only calls onError on the view.
 */
package com.solledex.wallasports.live_games_component.viewmodel.teams;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.live_games_component.commons.base.BaseViewModel;
import com.solledex.wallasports.live_games_component.model.response.TeamsResponse;
import com.solledex.wallasports.utils.Consts;

import il.co.solledex.wcl.utils.RxUtils;

public class TeamsViewModel extends BaseViewModel {

    public ObservableField<String> rightTeamImage;
    public ObservableField<String> rightTeamName;
    public ObservableField<String> leftTeamImage;
    public ObservableField<String> leftTeamName;

    private final TeamsViewActions mViewActions;
    private String mGameId;
    private TeamsResponse mTeams;

    public TeamsViewModel(TeamsViewActions viewActions, Bundle arguments) {
        mViewActions = viewActions;
        initLocalVars();
        String url = buildTeamsUrl(arguments);
        // Used only in the analytics label built by sendClickEvent.
        mGameId = arguments.getString("live_game_id_extra");
        mSubscription.add(WallaSportsApplication.getInstance().mNetworkCore.getApiService()
                .getTeams(url)
                .compose(RxUtils.applyObservableIOSchedulers())
                .subscribe(this::setData,
                        error -> {
                            // Checks the constructor parameter, which is the same object stored in
                            // mViewActions.
                            if (viewActions != null) {
                                viewActions.onError();
                            }
                        }));
    }

    public void onLeftTeamClicked(View view) {
        if (mViewActions != null && mTeams != null) {
            // Index 1 is the left team and index 0 the right, as in setData. Nothing happens
            // until setData has run.
            mViewActions.onTeamClicked(mTeams.getTeams().get(1).getLink());
            sendClickEvent(mTeams.getTeams().get(1).getName());
        }
    }

    public void onRightTeamClicked(View view) {
        if (mViewActions != null && mTeams != null) {
            mViewActions.onTeamClicked(mTeams.getTeams().get(0).getLink());
            sendClickEvent(mTeams.getTeams().get(0).getName());
        }
    }

    /**
     * With game id 77 and team name Lions, the label is GamePage_77_TeamPages_Lions.
     */
    private void sendClickEvent(String teamName) {
        WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION,
                Consts.ANALYTICS_UI_ACTION_CLICK,
                String.format("GamePage_%s_TeamPages_%s", mGameId, teamName), 0L);
    }

    public interface TeamsViewActions {
        void onTeamClicked(String link);

        void onError();
    }

    /**
     * All four start with a null value until setData fills them.
     */
    private void initLocalVars() {
        leftTeamImage = new ObservableField<>();
        leftTeamName = new ObservableField<>();
        rightTeamImage = new ObservableField<>();
        rightTeamName = new ObservableField<>();
    }

    /**
     * team_1 fills the template's first argument and team_2 the second. This order is separate
     * from the index order that setData uses for left and right.
     */
    private String buildTeamsUrl(Bundle bundle) {
        String leftTeam = bundle.getString("live_team_1_extra");
        String rightTeam = bundle.getString("live_team_2_extra");
        return String.format(SettingsManager.getInstance().getSettings().getLivegamesTeamsCard(), leftTeam, rightTeam);
    }

    /**
     * Requires at least two entries in getTeams(); with fewer, get(1) throws
     * IndexOutOfBoundsException inside the subscriber.
     */
    private void setData(TeamsResponse data) {
        mTeams = data;
        leftTeamImage.set(data.getTeams().get(1).getImage());
        leftTeamName.set(data.getTeams().get(1).getName());
        rightTeamImage.set(data.getTeams().get(0).getImage());
        rightTeamName.set(data.getTeams().get(0).getName());
    }

    @Override
    public void destroy() {
        unsubscribe();
    }
}
