/*
 * Shows a polled feed of live games as one RecyclerView row, split into a mundial card and a
 * regular live-games card. getLiveGamesData starts a timer that requests the feed on every tick,
 * and each response goes to splitGames, which sorts the games into two lists and builds or updates
 * the cards inside the root LinearLayout. The first response that fills a list builds that card
 * from scratch; later responses update item views by game id and insert only new games, keeping
 * the card's footer last. An empty response, or a failed request while the root has no children,
 * hides the row and clears the shared CompositeDisposable, which stops polling.
 */
package com.solledex.wallasports.ui.holders;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdLayout;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdModel;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdSettings;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.objects.LiveGamesObject;
import com.solledex.wallasports.objects.ShowLiveScores;
import com.solledex.wallasports.ui.activities.MundialActivity;
import com.solledex.wallasports.ui.adapters.VerticalAdapter;
import com.solledex.wallasports.ui.listeners.ViewHolderWithAd;
import com.solledex.wallasports.ui.widget.LiveGameItemView;
import com.solledex.wallasports.ui.widget.MundialCounterView;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Fonts;

import il.co.solledex.wcl.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LiveGamesVH extends RecyclerView.ViewHolder implements ViewHolderWithAd {

    /**
     * Height of each divider strip in pixels, because LinearLayout.LayoutParams takes raw pixel
     * sizes.
     */
    private final int DIVIDER_HEIGHT = 5;
    private final static int INITIAL_DELAY = 0;

    /**
     * Item views keyed by game id, filled when a game is first added; a hit here means a later
     * response updates the view in place, a miss means a new view is inserted. Entries are never
     * removed, so games that drop out of the feed keep their views.
     */
    private HashMap<String, LiveGameItemView> mAddedLiveGames;
    private HashMap<String, LiveGameItemView> mAddedMundialGames;
    /**
     * Both lists are cleared and refilled on every response by splitGames, then read by the init
     * methods and validateLiveGameExists.
     */
    private ArrayList<LiveGamesObject.LiveGamesBean> mLiveGamesList;
    private ArrayList<LiveGamesObject.LiveGamesBean> mMundialGamesList;

    LinearLayout mRootView;
    private LinearLayout mLiveGamesView;
    private LinearLayout mMundialView;
    private VerticalAdapter.LiveGameInterface mEvents;

    /**
     * The composite passed in by the caller, holding the timer and any request in flight;
     * clearSubscription clears the whole composite, including anything else the caller put in it.
     */
    private CompositeDisposable mSubscription;
    /**
     * When false, no counter, menu footer, branding ad, spacer or regular card is built, so the
     * mundial card holds only its title and games.
     */
    private final boolean mShowMundialHeaders;
    private AdLayout mAdLayout;

    /**
     * The given view must be a LinearLayout, since both cards and the spacer are appended to it as
     * children.
     */
    public LiveGamesVH(View view, boolean showMundialHeaders) {
        super(view);
        mRootView = (LinearLayout) view;
        mAddedLiveGames = new HashMap<>();
        mAddedMundialGames = new HashMap<>();
        mLiveGamesList = new ArrayList<>();
        mMundialGamesList = new ArrayList<>();
        mShowMundialHeaders = showMundialHeaders;
    }

    /**
     * Starts polling the feed. Clearing the composite first means a rebind does not leave an older
     * timer running beside the new one. With no feed URL configured, nothing is scheduled and the
     * row keeps whatever it already shows.
     */
    public void getLiveGamesData(final VerticalAdapter.LiveGameInterface events, CompositeDisposable compositeDisposable) {
        mSubscription = compositeDisposable;
        mEvents = events;
        clearSubscription();

        String url = SettingsManager.getInstance().getSettings().getSportsLiveGamesUrl();
        if (url == null || url.isEmpty()) {
            return;
        }
        final String newUrl = url;

        // Period between ticks after the immediate first one; for example 30 sends requests at 0,
        // 30 and 60 seconds.
        Integer timerInSecs = Integer.valueOf(SettingsManager.getInstance().getSettings().getLivegamesHeaderRefresh());

        // INITIAL_DELAY of 0 makes the first request go out at once. Each tick starts its own
        // request, whose subscription is held in the composite until it ends. Clearing stops
        // further ticks and any request already in flight.
        mSubscription.add(Observable.interval(INITIAL_DELAY, timerInSecs, TimeUnit.SECONDS)
                .subscribe(aLong -> WallaSportsApplication.getInstance().mNetworkCore.getApiService().getMainPageLiveGames(newUrl)
                        .compose(RxUtils.applyObservableIOSchedulers())
                        .subscribe(new Observer<LiveGamesObject>() {
                            // This request's own disposable, kept so the entry can be removed from
                            // the composite once the request ends; otherwise the composite would
                            // gain one entry per past tick.
                            private Disposable mRequest;

                            @Override
                            public void onSubscribe(Disposable d) {
                                mRequest = d;
                                mSubscription.add(d);
                            }

                            @Override
                            public void onNext(LiveGamesObject liveGamesObject) {

                                splitGames(liveGamesObject);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Polling stops only when nothing has been drawn yet; once the
                                // root has children, a failed request is dropped and the next tick
                                // tries again.
                                mSubscription.delete(mRequest);
                                if(mRootView != null && mRootView.getChildCount() == 0) {
                                     mRootView.setVisibility(View.GONE);
                                     clearSubscription();
                                }
                            }

                            @Override
                            public void onComplete() {
                                mSubscription.delete(mRequest);
                            }
                        })));
    }


    /**
     * Handles one response. A game joins the mundial list only when it is flagged mundial and the
     * response's mundial block is set to show; otherwise it joins the regular list, so with
     * showing off, every game is regular. The mundial card is handled before the regular one, so
     * on a first build it sits above it.
     */
    final void splitGames(LiveGamesObject liveGamesObject){

        mMundialGamesList.clear();
        mLiveGamesList.clear();
        if (liveGamesObject != null && liveGamesObject.getLiveGames() != null && !liveGamesObject.getLiveGames().isEmpty()) {
            for (LiveGamesObject.LiveGamesBean bean : liveGamesObject.getLiveGames()) {

                if (bean.isMundial() && liveGamesObject.getMundial_2018().isShow()) {
                    mMundialGamesList.add(bean);
                } else {
                    mLiveGamesList.add(bean);
                }
            }
            initMundialView(liveGamesObject);
            // The regular list is filled even when the regular card is not built, because
            // validateLiveGameExists scans it regardless.
            if (mShowMundialHeaders) {
                initLiveGamesView();
            }
            viewIsVisible(true);
            validateLiveGameExists();
        } else {
            // A missing or empty game list hides the row and stops polling until getLiveGamesData
            // is called again.
            viewIsVisible(false);
            clearSubscription();
        }

    }


    /**
     * Builds the mundial card on the first non-empty list, or updates it afterwards. Updating only
     * adds or refreshes: a game id already seen gets setLiveGame on its existing view, and an
     * unseen id gets a divider and a new view placed just above the footer.
     */
    private void initMundialView(LiveGamesObject liveGamesObject) {

        if (!mMundialGamesList.isEmpty()) {
            if (mMundialView == null) {
                mMundialView = createGamesContainer();
            }

            if (!mAddedMundialGames.isEmpty()) {
                LiveGameItemView view;
                for (LiveGamesObject.LiveGamesBean bean : mMundialGamesList) {
                    view = mAddedMundialGames.get(bean.getId());
                    if (view == null) { // game doesn't appear in mundial list, so add it
                        // In header mode the last child is the menu footer, so it is lifted out
                        // and re-added after the new game. Example: title, game A, footer becomes
                        // title, game A, divider, game B, footer. Without headers there is no
                        // footer and the new game simply goes last.
                        View bottom = mShowMundialHeaders ? mMundialView.getChildAt(mMundialView.getChildCount() - 1) : null;
                        if (bottom != null) {
                            mMundialView.removeView(bottom);
                        }
                        addDivider(mMundialView);
                        addMundialGameView(bean);
                        if (bottom != null) {
                            mMundialView.addView(bottom);
                        }
                    } else {
                        view.setLiveGame(bean, true);
                    }
                } // for mundial games
            } else {
                // First build: title, counter when headers are shown, games with dividers, then
                // the menu footer.
                addMundialTitle();
                if (mShowMundialHeaders) {
                    addMundialCounter(liveGamesObject.getMundial_2018().getTimer());
                }

                for (int i = 0; i < mMundialGamesList.size(); i++) {
                    addMundialGameView(mMundialGamesList.get(i));
                    // Dividers go only between games, so three games get two dividers.
                    if (i < mMundialGamesList.size() - 1) {
                        addDivider(mMundialView);
                    }
                }
                if (mShowMundialHeaders) {
                    addMundialBottomView(liveGamesObject.getMundial_2018().getMenu());
                    // The spacer is added only when a regular card will follow.
                    if (!mLiveGamesList.isEmpty()) {
                        addSpaceBeforeLiveGames();
                    }
                }
            }
        }
    }

    private void addMundialTitle() {

        LayoutInflater layoutInflater = LayoutInflater.from(mRootView.getContext());

        RelativeLayout mundialTitle = (RelativeLayout) layoutInflater.inflate(R.layout.mundial_title, mMundialView, false);
        mMundialView.addView(mundialTitle);
        // Runs after the title is attached, because the branding slot that requestAds looks up by
        // id is part of the title layout.
        requestAds();
    }

    /**
     * Registers the branding ad only when an AdLayout is set, headers are shown and the title's
     * branding slot exists. It is called both from setAdLayout and from addMundialTitle, so
     * whichever of the two happens second performs the registration.
     */
    private void requestAds() {
        if (mAdLayout != null && mShowMundialHeaders) {
            FrameLayout brandingStrip = (FrameLayout) mRootView.findViewById(R.id.mundial_title_branding_strip);
            if(brandingStrip != null) {
                AdModel brandingAd = AdSettingsManager.getInstance().getAdSettings().getAdByTypeOrNull(AdSettings.TYPE_LIVE_GAMES_BRANDING_STRIP);
                mAdLayout.registerForAdsInline(null, brandingAd, brandingStrip, brandingStrip.getContext());
            }

        }
    }

    private void addMundialCounter(LiveGamesObject.Mundial2018Bean.TimerBean timerBean) {
        // A negative end time such as -1 means no counter is shown.
        if (timerBean.getEnd_time() > -1) {
            MundialCounterView counterView = new MundialCounterView(mRootView.getContext());
            counterView.setCounter(timerBean);
            mMundialView.addView(counterView);
        }
    }

    private void addMundialGameView(LiveGamesObject.LiveGamesBean bean) {
        // Inflated with the container as parent only so its layout params fit; the view is stored
        // by id before it is attached.
        LiveGameItemView liveGameItemView = (LiveGameItemView) LayoutInflater.from(mRootView.getContext()).inflate(R.layout.live_games_item, mMundialView, false);
        liveGameItemView.setLiveGame(bean, true);
        mAddedMundialGames.put(bean.getId(), liveGameItemView);
        mMundialView.addView(liveGameItemView);
    }

    /**
     * Builds the footer menu, filling one numbered button per menu entry in list order: entry 0
     * goes to button 1, entry 1 to button 2.
     */
    private void addMundialBottomView(final List<LiveGamesObject.Mundial2018Bean.MenuBean> menuBeans) {

        LayoutInflater layoutInflater = LayoutInflater.from(mRootView.getContext());

        ConstraintLayout mundialBottomView = (ConstraintLayout) layoutInflater.inflate(R.layout.mundial_bottom_view, mMundialView, false);
        final Context context = mundialBottomView.getContext();

        int size = menuBeans.size();
        for (int i = 0; i < size; i++) {

            // buttons are looked up by resource name, numbered from 1
            int id = context.getResources().getIdentifier(String.format("mundial_bottom_view_%d_btn", i + 1), "id", context.getPackageName());
            final LiveGamesObject.Mundial2018Bean.MenuBean bean = menuBeans.get(i);
            TextView bottomViewBtn = (TextView) mundialBottomView.findViewById(id);
            // Entries whose numbered button is not found in the layout are skipped.
            if (bottomViewBtn != null) {
                bottomViewBtn.setText(bean.getText());
                bottomViewBtn.setTypeface(Fonts.getInstance(context).mAlmonBold);
                bottomViewBtn.setOnClickListener(v -> {
                    // Each button opens MundialActivity with its entry's ename as the view type,
                    // then logs the click under the same ename.
                    Intent mundialIntent = new Intent(context, MundialActivity.class);
                    mundialIntent.putExtra("extra_view_type", bean.getEname());
                    context.startActivity(mundialIntent);

                    WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_MUNDIAL_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK, bean.getEname(), 0);
                });

            }
        }

        mMundialView.addView(mundialBottomView);
    }

    /**
     * A 30-pixel transparent gap appended to the root after the cards that exist at that moment;
     * on a first response with both lists, it lands between the mundial card and the regular card
     * created right after it.
     */
    private void addSpaceBeforeLiveGames() {
        FrameLayout spaceBeforeLiveGames = new FrameLayout(mRootView.getContext());
        spaceBeforeLiveGames.setBackgroundColor(mRootView.getResources().getColor(R.color.transparent));
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30);
        spaceBeforeLiveGames.setLayoutParams(params);
        mRootView.addView(spaceBeforeLiveGames);
    }

    /**
     * Same build-or-update scheme as the mundial card. Here the footer is always present after the
     * first build, so the last child is lifted out unconditionally before a new game is inserted.
     */
    private void initLiveGamesView() {
        if (!mLiveGamesList.isEmpty()) {
            if (mLiveGamesView == null) {
                mLiveGamesView = createGamesContainer();
            }

            if (!mAddedLiveGames.isEmpty()) {
                LiveGameItemView view;
                for (LiveGamesObject.LiveGamesBean bean : mLiveGamesList) {
                    view = mAddedLiveGames.get(bean.getId());
                    if (view == null) { // game doesn't appear in normal list, so add it
                        View bottom = mLiveGamesView.getChildAt(mLiveGamesView.getChildCount() - 1);
                        mLiveGamesView.removeView(bottom);
                        addDivider(mLiveGamesView);
                        addLiveGameView(bean);
                        mLiveGamesView.addView(bottom);
                    } else {
                        view.setLiveGame(bean, false);
                    }
                } // for live games
            } else {
                addLiveGamesTitle();
                for (int i = 0; i < mLiveGamesList.size(); i++) {
                    addLiveGameView(mLiveGamesList.get(i));
                    if (i < mLiveGamesList.size() - 1) {
                        addDivider(mLiveGamesView);
                    }

                }
                addLiveGamesBottom();
            }
        }
    }

    /**
     * Inflates a card, appends it to the root, and returns the inner LinearLayout that holds the
     * title, games and footer; cards appear in the root in the order they are first created.
     */
    private LinearLayout createGamesContainer() {
        LayoutInflater layoutInflater = LayoutInflater.from(mRootView.getContext());
        CardView cardview = (CardView) layoutInflater.inflate(R.layout.live_games_container, mRootView, false);
        mRootView.addView(cardview);


        return (LinearLayout) cardview.findViewById(R.id.live_games_container);
    }

    /**
     * Notifies the listener at most once per response, on the first regular game that carries a
     * non-empty liveGameId. mEvents is set in getLiveGamesData, before any response can arrive.
     */
    private void validateLiveGameExists() {
        // check if there is a liveGameId, that means there is a game new media component rendered in the page
        for (LiveGamesObject.LiveGamesBean bean : mLiveGamesList) {
            if (bean.getExtraData().getLiveGameId() != null && !bean.getExtraData().getLiveGameId().isEmpty()) {
                mEvents.liveGameExistsInComponent();
                return;
            }
        }
    }

    private void addLiveGamesTitle() {
        LayoutInflater layoutInflater = LayoutInflater.from(mRootView.getContext());

        TextView liveTitle = (TextView) layoutInflater.inflate(R.layout.live_games_title, mLiveGamesView, false);
        liveTitle.setTypeface(Fonts.getInstance(mRootView.getContext()).mAlmoniMedium);
        liveTitle.setOnClickListener(v -> {
            navigateToLiveGames();
            WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK,
                    Consts.ANALYTICS_LIVEGAMES_OPENALLGAMES_LABEL, 0);

        });
        mLiveGamesView.addView(liveTitle);
    }

    private void addLiveGamesBottom() {

        LayoutInflater layoutInflater = LayoutInflater.from(mRootView.getContext());

        ConstraintLayout liveGamesBottom = (ConstraintLayout) layoutInflater.inflate(R.layout.live_games_bottom, mLiveGamesView, false);
        TextView moreInLiveGames = (TextView) liveGamesBottom.findViewById(R.id.live_games_bottom_text);
        moreInLiveGames.setTypeface(Fonts.getInstance(mRootView.getContext()).mAlmoniMedium);

        liveGamesBottom.setOnClickListener(v -> {
            navigateToLiveGames();
            WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK,
                    Consts.ANALYTICS_LIVEGAMES_MORE_IN_LIVEGAMES_LABEL, 0);

        });

        mLiveGamesView.addView(liveGamesBottom);
    }

    private void navigateToLiveGames() {
        // Both the title and the footer use this path, so any handler of ShowLiveScores on the
        // default EventBus serves both.
        EventBus.getDefault().post(new ShowLiveScores());
    }

    private void addDivider(ViewGroup root) {
        FrameLayout divider = new FrameLayout(mRootView.getContext());
        divider.setBackgroundColor(mRootView.getResources().getColor(R.color.bg_gray));
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DIVIDER_HEIGHT);
        divider.setLayoutParams(params);
        root.addView(divider);
    }

    private void addLiveGameView(LiveGamesObject.LiveGamesBean bean) {
        LiveGameItemView liveGameItemView = (LiveGameItemView) LayoutInflater.from(mRootView.getContext()).inflate(R.layout.live_games_item, mLiveGamesView, false);
        liveGameItemView.setLiveGame(bean, false);
        mAddedLiveGames.put(bean.getId(), liveGameItemView);
        mLiveGamesView.addView(liveGameItemView);
    }

    private void viewIsVisible(boolean visible) {
        if (mRootView != null) {
            mRootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * clear disposes every entry but keeps the composite usable, so a later getLiveGamesData call
     * can add to it again.
     */
    final void clearSubscription() {
        if (mSubscription != null) {
            mSubscription.clear();
        }
    }

    /**
     * Can be called before or after the title exists; requestAds only registers the ad once both
     * are in place.
     */
    @Override
    public void setAdLayout(AdLayout adLayout) {
        mAdLayout = adLayout;
        requestAds();
    }
}
