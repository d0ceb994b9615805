/*
 * Hosts the live game screen: a header, a pager of game pages and a floating button that opens the
 * game's web item. onCreate reads the intent extras, then either builds the views at once or, when
 * a scheme game id is present, asks MainViewModel for data and builds them when initLiveGames is
 * called with a new bundle. Header data from HeaderViewModel decides whether the button is shown,
 * scroll callbacks hide or show it, and each page change sends an analytics page view. mBinding
 * and the views exist only after initViews.
 */
package com.solledex.wallasports.live_games_component.view.main;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.databinding.ActivityLiveGamesBinding;
import com.solledex.wallasports.live_games_component.commons.base.BaseFragment;
import com.solledex.wallasports.live_games_component.model.response.HeaderResponse;
import com.solledex.wallasports.live_games_component.view.formation.FormationFragment;
import com.solledex.wallasports.live_games_component.view.last_games.LastGamesFragment;
import com.solledex.wallasports.live_games_component.view.league.LeagueFragment;
import com.solledex.wallasports.live_games_component.view.playbyplay.PlayByPlayFragment;
import com.solledex.wallasports.live_games_component.view.teams.TeamsFragment;
import com.solledex.wallasports.live_games_component.viewmodel.main.HeaderViewModel;
import com.solledex.wallasports.live_games_component.viewmodel.main.MainViewModel;
import com.solledex.wallasports.ui.base.activity.BaseWallaActivity;
import com.solledex.wallasports.utils.Dialogs;
import com.solledex.wallasports.utils.Helpers;

public class LiveGamesActivity extends BaseWallaActivity implements MainViewModel.MainViewActions, HeaderViewModel.HeaderViewActions {

    /**
     * Intent extra keys; getExtras reads seven of them, and the whole bundle is handed on to every
     * page fragment.
     */
    public static final String LIVE_GAME_ID_EXTRA = "live_game_id_extra";
    public static final String LIVE_LEAGUE_ID_EXTRA = "live_league_id_extra";
    public static final String LIVE_GAME_STATUS_ID = "live_game_status_id";
    public static final String LIVE_GAME_HAS_TEAMS = "live_game_has_teams";
    public static final String LIVE_GAME_HAS_EVENTS = "live_game_has_events";
    public static final String VERTICAL_ID = "live_game_vertical_id";
    public static final String LIVE_SCHEME_GAME_ID = "live_scheme_game_id";
    public static final String LIVE_HEADER_GAME_ID_EXTRA = "live_header_game_id_extra";
    public static final String LIVE_TEAM_1_NAME_EXTRA = "live_team_name_1_extra";
    public static final String LIVE_TEAM_2_NAME_EXTRA = "live_team_name_2_extra";
    public static final String LIVE_TEAM_1_ID_EXTRA = "live_team_1_extra";
    public static final String LIVE_TEAM_2_ID_EXTRA = "live_team_2_extra";
    public static final String LINKED_EVENT_ID = "live_game_linked_event_id";

    /**
     * Set from the first header response and checked by each FAB show or hide in this class.
     */
    private boolean mHeaderUrlExist;
    private String mSchemeGameId, mHeaderGameId, mLiveGameId, mItemUrl, mTeam1Name, mTeam2Name;
    private boolean mShouldIncludeTeams, mShouldShowPlayByPlayFirst;

    private ActivityLiveGamesBinding mBinding;
    private MainViewModel mViewModel;
    private GamePagerAdapter mGameAdapter;
    private Bundle mExtras;
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtras(getIntent().getExtras());
        mViewModel = new MainViewModel(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding only exists once the views were set up
        mViewModel.destroy();
        if (mBinding != null) {
            mBinding.header.binding.getViewModel().destroy();
        }
    }

    public void getExtras(Bundle extras) {
        // Kept even when null; the booleans fall back to false when their keys are missing, so by
        // default the teams page is left out and the formation page opens first.
        mExtras = extras;

        if (extras != null) {
            mSchemeGameId = extras.getString(LIVE_SCHEME_GAME_ID);
            mHeaderGameId = mExtras.getString(LIVE_HEADER_GAME_ID_EXTRA);
            mShouldIncludeTeams = mExtras.getBoolean(LIVE_GAME_HAS_TEAMS);
            mShouldShowPlayByPlayFirst = mExtras.getBoolean(LIVE_GAME_HAS_EVENTS);
            mLiveGameId = mExtras.getString(LIVE_GAME_ID_EXTRA);
            mTeam1Name = mExtras.getString(LIVE_TEAM_1_NAME_EXTRA);
            mTeam2Name = mExtras.getString(LIVE_TEAM_2_NAME_EXTRA);
        }
    }

    private void initData() {
        // With a scheme game id no views are built here; they are built when initLiveGames is
        // called.
        if (mSchemeGameId != null) {
            mViewModel.getLiveGamesData(mSchemeGameId);
        } else {
            initViews();
        }
    }

    private void initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_live_games);
        mBinding.setViewModel(mViewModel);

        mViewModel.initScrollListener();

        mBinding.header.initHeader(mHeaderGameId, this);

        mGameAdapter = new GamePagerAdapter(getSupportFragmentManager());
        // Page order is Teams, League, LastGames, Formation, PlayByPlay, with Teams only when its
        // flag is set; Formation sits at index 3 with teams and at 2 without.
        if (mShouldIncludeTeams) mGameAdapter.addFragment(TeamsFragment.newInstance(mExtras));
        mGameAdapter.addFragment(LeagueFragment.newInstance(mExtras));
        mGameAdapter.addFragment(LastGamesFragment.newInstance(mExtras));
        mGameAdapter.addFragment(FormationFragment.newInstance(mExtras));
        mGameAdapter.addFragment(PlayByPlayFragment.newInstance(mExtras));

        mBinding.viewpager.setAdapter(mGameAdapter);
        // The limit equals the page count, so all pages are kept alive as the user swipes.
        mBinding.viewpager.setOffscreenPageLimit(mGameAdapter.getCount());
        mBinding.pagerIndicator.setViewPager(mBinding.viewpager);
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // A page change brings the FAB back if scrolling hid it and a web URL exists.
                if (mHeaderUrlExist && !mBinding.fab.isShown()) {
                    mBinding.fab.show();
                }

                // The cast needs every page added above to extend BaseFragment.
                sendPageAnalytics((BaseFragment) mGameAdapter.getItem(position));
            }
        });

        if (mShouldShowPlayByPlayFirst) {
            mBinding.viewpager.setCurrentItem(mGameAdapter.getItemIndex(PlayByPlayFragment.class));
        } else {
            mBinding.viewpager.setCurrentItem(mGameAdapter.getItemIndex(FormationFragment.class));
        }

    }

    private void sendPageAnalytics(BaseFragment fragment) {
        String eventCategory = fragment.getName();
        // For game id 123 on the league page with teams A and B this sends
        // GamePage_123_LeagueTable_A_B; a missing value appears as null.
        WallaSportsApplication.getInstance().sendGoogleAnalyticsPageView(String.format("GamePage_%s_%s_%s_%s", mLiveGameId, eventCategory, mTeam1Name, mTeam2Name));
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void openFabClicked() {
        Helpers.openItemSchemeFromUrl(this, mItemUrl);
    }

    @Override
    public void controlFabVisibility(boolean isScrollingUp) {
        if (mHeaderUrlExist) {
            // Scrolling up hides the button and any other scroll shows it; with no web URL nothing
            // changes.
            if (isScrollingUp) {
                mBinding.fab.hide();
            } else {
                mBinding.fab.show();
            }
        }
    }

    @Override
    public void onDataReady(HeaderResponse data) {
        // Only the first response carrying data is used; once mItemUrl is set, later header
        // updates leave the button as it is.
        if (mItemUrl != null) {
            return;
        }
        if (data != null) {
            mItemUrl = data.getWebUrl();
            mHeaderUrlExist = (mItemUrl != null && !mItemUrl.isEmpty());
        }

        // A null response leaves mHeaderUrlExist false, so the button is hidden.
        if (!mHeaderUrlExist) {
            mBinding.fab.hide();
        } else {
            mBinding.fab.show();
        }
    }

    @Override
    public void initLiveGames(Bundle b) {
        // Reloads the fields from the given bundle before building the views, since initViews
        // reads mExtras and the flags.
        getExtras(b);
        initViews();
    }

    @Override
    public void moveToFormationFragment() {
        // Uses mGameAdapter, so it works only after initViews has run.
        mBinding.viewpager.setCurrentItem(mGameAdapter.getItemIndex(FormationFragment.class));
    }

    @Override
    public void onError() {
        showErrorDialog();
    }

    public void showErrorDialog() {
        // The dialog is built once and reused; Close finishes the activity and Retry recreates it,
        // which runs onCreate again with the same intent.
        if (mDialog == null) {
            mDialog = new Dialogs().getGeneralErrorDialog(this, dialogsButtons -> {
                switch (dialogsButtons) {
                    case Close:
                        finishActivity();
                        break;
                    case Retry:
                        recreate();
                        break;
                }
            });
        }
        // When the activity is not visible the dialog is kept but not shown.
        if (mIsActivityVisible) mDialog.show();
    }

    @OnClick
    public void onCloseClicked(View v) {
        mViewModel.onCloseClicked(v);
    }

    @OnClick
    public void onFabClicked(View v) {
        mViewModel.onFabClicked(v);
    }
}
