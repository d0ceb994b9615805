/*
 * Hosts the app's five-tab home screen: a view pager of fragments kept in step with a tab strip, a
 * custom toolbar, and full-screen ads shown at start and on exit. init builds the tab icon and
 * title arrays, may swap the second tab for a remotely configured web tab, creates the pager
 * fragments in the order of the index constants and then wires the tabs. mCurrentPosition is the
 * shared state most methods branch on. Tab selection, intents, back presses and bus events change
 * it or the pager, and setFragmentTitle, setActionBarTitle and sendAnalytics read it to update the
 * toolbar and report page views. A stack of titles tracks screens pushed inside the home tab,
 * driven by the fragment attach and detach callbacks.
 */
package com.solledex.wallasports.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorlemex.chromecast.ChromecastManager;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.ad_settings.listeners.FullscreenAdListener;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdLayout;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdModel;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdSettings;
import com.solledex.wallasports.app_settings.settings.CustomTab;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.live_games_component.commons.utils.Utils;
import com.solledex.wallasports.objects.ShowLiveScores;
import com.solledex.wallasports.objects.SubVerticalSummary;
import com.solledex.wallasports.ui.adapters.TabsAdapter;
import com.solledex.wallasports.ui.base.activity.BaseWallaActivity;
import com.solledex.wallasports.ui.base.fragment.BaseWallaFragment;
import com.solledex.wallasports.ui.fragments.BroadcastsFragment;
import com.solledex.wallasports.ui.fragments.MoreFragment;
import com.solledex.wallasports.ui.fragments.VerticalFragment;
import com.solledex.wallasports.ui.fragments.WebViewFragment;
import com.solledex.wallasports.ui.listeners.IActionBarStatus;
import com.solledex.wallasports.ui.listeners.IOnMoreItemClick;
import com.solledex.wallasports.ui.widget.ToggleSwipeViewPager;
import com.solledex.wallasports.utils.Fonts;

import il.co.solledex.wcl.utils.RxUtils;
import il.co.solledex.wcl.utils.WallaUserUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the two listener interfaces so child fragments can report pushed titles, back-arrow
 * needs, loader state and More-menu clicks to this activity.
 */
@SuppressWarnings("deprecation")
public class MainScreen extends BaseWallaActivity implements IActionBarStatus, IOnMoreItemClick {
    /**
     * Tab indices. They must match the order fragments are added in initPager and the order of the
     * icon, title and page-view-name arrays, since all of these are indexed by these values.
     */
    public static final int MORE_FRAGMENT = 0;
    public static final int BROADCAST_FRAGMENT = 1;
    public static final int STATISTICS_FRAGMENT = 2;
    public static final int LIVE_GAMES_FRAGMENT = 3;
    public static final int VERTICAL_FRAGMENT = 4;

    /**
     * Length of the icon and title arrays. initTabLayout indexes them by tab position, so this
     * must cover every tab the adapter holds.
     */
    private static final int TAB_SIZE = 5;

    /**
     * Analytics page-view names indexed by tab position. The array reference is final, but slot
     * BROADCAST_FRAGMENT is overwritten when a custom tab icon loads.
     */
    final private String[] tabsPageViewNamesArray = {"more", "tvguide", "statistics", "live games", "homepage"};

    /**
     * Starts on the home tab (index 4). initTabLayout moves the pager here, and every tab
     * selection updates it.
     */
    private int mCurrentPosition = VERTICAL_FRAGMENT;
    /**
     * Titles of screens opened inside the home tab, newest on top. An empty stack means the home
     * tab shows its root and the toolbar shows the logo.
     */
    private Stack<String> mVerticalTitles;
    private TabsAdapter mTabsAdapter;


    @BindView(R.id.main_content)
    CoordinatorLayout mRootView;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.branding_ad_header)
    FrameLayout mBrandingAdHeader;
    @BindView(R.id.viewpager)
    ToggleSwipeViewPager mViewPager;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.actionbar_reload)
    ImageView mToolbarReloadButton;
    @BindView(R.id.actionbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.actionbar_title_image)
    ImageView mToolbarImage;

    public static final String CURRENT_FRAGMENT_KEY = "currentfragment";
    public static final String SUB_VERTICAL_ID_KEY = "subverticalid";

    /**
     * Lets onResume skip the page view on the first resume after creation, so only later returns
     * to the screen report one.
     */
    private boolean mFirstLoad = true;
    /**
     * Set when back pops a home-tab screen. The next onFragmentAttach consumes it and sends one
     * page view.
     */
    private boolean mSendPageView = false;
    private VerticalFragment mVerticalFragment;
    /**
     * When true, the next moveToFragment skips refreshing the shown fragment; moveToFragment
     * clears it after every call.
     */
    private boolean mMoreItemSelectedDoNotReloadAdOnTabSelected = false;

    private String[] tabsTitlesArray;
    private Drawable[] tabsDrawablesArray;

    /**
     * Holds the advertising-id and custom-tab-icon subscriptions so onDestroy can cancel any that
     * are still pending.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Remote tab config read in initCustomTab. When it is present with its feature flag set, the
     * second tab becomes a web view with reload and in-page back handling.
     */
    private CustomTab customTab = null;

    /**
     * Kept so initTabLayout can remove the previous listener before adding a new one when it runs
     * a second time.
     */
    private TabLayout.OnTabSelectedListener mTabSelectedListener;

    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Verify activity is still alive.
        if (mIsDestroyed) {
            return;
        }
        mContext = this;

        // Init stack titles
        mVerticalTitles = new Stack<>();

        // Register eventbus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Init main screen.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume and adds a new subscription to the composite each time; it happens
        // before the destroyed check.
        saveAdvertisingId();
        if (mIsDestroyed) {
            return;
        }
        if (!mFirstLoad) {
            // Passes true so that on the home tab the vertical fragment reports its own page view.
            sendAnalytics(true);
        } else {
            mFirstLoad = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.markBoardPageSeen(false);
        // Disable chromecast service.
        if (WallaSportsApplication.getInstance().mChromecastOn) {
            ChromecastManager.getInstance().destroyService();
        }
        // UnRegister eventbus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Cancels any in-flight advertising-id or icon load so their callbacks are not invoked
        // after the activity is gone.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for this running activity may carry a target tab and sub-vertical, and it
        // is handled the same way as the launch intent.
        setCurrentFragment(intent);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the tab-aware logic instead of the default behavior.
        onBackButtonPressed();
    }


    /**
     * Init main screen.
     */
    private void init() {
        // The arrays are built first because the async custom-tab load writes into them.
        // initCustomTab runs before initPager so initFragment sees customTab when choosing the
        // second tab's fragment. The intent is applied last, once the pager and tabs exist.
        initTabsArrays();
        tryShowSponsorship();
        initSekindo();
        initCustomTab();
        initActionBar();
        initPager();
        initTabLayout();
        setCurrentFragment(getIntent());
    }

    private void initTabsArrays(){
        tabsDrawablesArray = new Drawable[TAB_SIZE];

        // Each entry is a selector drawable, so a tab can show a different icon when selected;
        // slot order follows the index constants.
        tabsDrawablesArray[0] = ResourcesCompat.getDrawable(getResources(), R.drawable.more_selector, null);
        tabsDrawablesArray[1] = ResourcesCompat.getDrawable(getResources(), R.drawable.tv_selector, null);
        tabsDrawablesArray[2] = ResourcesCompat.getDrawable(getResources(), R.drawable.table_selector, null);
        tabsDrawablesArray[3] = ResourcesCompat.getDrawable(getResources(), R.drawable.score_selector, null);
        tabsDrawablesArray[4] = ResourcesCompat.getDrawable(getResources(), R.drawable.ball_selector, null);

        tabsTitlesArray = new String[TAB_SIZE];
        tabsTitlesArray[0] = getResources().getString(R.string.more);
        tabsTitlesArray[1] = getResources().getString(R.string.tv_broadcasts);
        tabsTitlesArray[2] = getResources().getString(R.string.tables_statistics);
        tabsTitlesArray[3] = getResources().getString(R.string.live_score_table);
        tabsTitlesArray[4] = getResources().getString(R.string.main);
    }

    private void tryShowSponsorship() {
        // Shows the sponsorship interstitial only if the application already holds a loaded one.
        // It then marks it as not loaded and drops the reference once it is dismissed or fails, so
        // the same ad is not shown again.
        if ((WallaSportsApplication.getInstance().mSponsorshipAd != null)) {
            WallaSportsApplication.getInstance().mSponsorshipAd.show(this);
            WallaSportsApplication.getInstance().mSponsorshipLoaded = false;
            WallaSportsApplication.getInstance().mSponsorshipAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    WallaSportsApplication.getInstance().mSponsorshipAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    WallaSportsApplication.getInstance().mSponsorshipAd = null;
                }
            });
        }
    }

    private void initSekindo() {
        // Load unique Exit Sekindo

        boolean fusionConditionOn = SettingsManager.getInstance().getSettings().getFeatureFlagFusion();

        AdSettings adSettings = AdSettingsManager.getInstance().getAdSettings();
        if (null == adSettings) {
            return;
        }
        AdModel adSekindoModelExit = adSettings.getAdByTypeOrNull(AdSettings.TYPE_EXIT);
        // The exit ad is requested only when the ad settings define an exit-type ad and the fusion
        // flag is on. The unit is the base unit with "performance/Sekindo/" appended.
        if ((null != adSekindoModelExit) && fusionConditionOn) {
            String adUnit = adSettings.getBaseAdUnit() + "performance/Sekindo/";
            AdLayout adLayoutSekindo = new AdLayout(
                    adUnit,
                    WallaSportsApplication.getInstance(),
                    null,
                    WallaSportsApplication.getInstance().getPermutive());

            adLayoutSekindo.registerForInterstitialAd(
                    new FullscreenAdListener() {
                        @Override
                        public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);

                            // Stored on the application so tryToShowSekindoAd can show it when the
                            // user leaves from the home tab's root.
                            WallaSportsApplication.getInstance().mExitSponsorshipAd = interstitialAd;
                        }
                    },
                    adSekindoModelExit,
                    this,
                    true);

        }
    }

    private void initCustomTab() {

        customTab = SettingsManager.getInstance().getSettings().getCustomTab();
        // Requires the flag and a non-empty icon URL; otherwise the default broadcast icon and
        // title stay in place.
        if (customTab != null && customTab.isFeatureFlag() && customTab.getIcon() != null && !customTab.getIcon().isEmpty()) {
            compositeDisposable.add(loadBitmap(customTab.getIcon())
                            .flatMapCompletable (onItem -> {
                                // The normal state uses the downloaded icon as is, and the
                                // selected state uses a black-tinted copy.
                                StateListDrawable selector = makeSelector(onItem, tintImage(onItem, Color.BLACK));
                                tabsDrawablesArray[BROADCAST_FRAGMENT] = selector;
                                tabsTitlesArray[BROADCAST_FRAGMENT] = customTab.getTitle();
                                // Also swaps the analytics name, so page views for the second tab
                                // report the custom screen.
                                tabsPageViewNamesArray[BROADCAST_FRAGMENT] = customTab.getScreenViewName();
                                return Completable.complete();
                            })
                            .compose(RxUtils.applyCompletableIOSchedulers())
                            .subscribe(
                                    () -> initTabLayout() ,
                                    throwable -> FirebaseCrashlytics.getInstance().recordException(throwable)));
        }
    }

    /**
     * Init custom action bar.
     */
    private void initActionBar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_arrow_back_white_24dp);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Starts with no back arrow; it appears once a titled screen is shown.
        toggleToolbarBackButton(false);


        // The reload button acts only on the live games tab or the custom web tab. On any other
        // tab, fragment stays null and reloadWebFragment does nothing.
        mToolbarReloadButton.setOnClickListener(v -> {
            WebViewFragment fragment = null;
            if (mCurrentPosition == LIVE_GAMES_FRAGMENT) {
                fragment = (WebViewFragment) mTabsAdapter.getItem(LIVE_GAMES_FRAGMENT);
            } else if (customTab != null && customTab.isFeatureFlag() && mCurrentPosition == BROADCAST_FRAGMENT) {
                fragment = (WebViewFragment) mTabsAdapter.getItem(BROADCAST_FRAGMENT);
            }

            reloadWebFragment(fragment);
        });
    }

    /**
     * Init view pager.
     */
    private void initPager() {

        // Fragments are added in index order, so an adapter position equals the tab constant and
        // getItem returns each fragment by that position.
        mTabsAdapter = new TabsAdapter(getSupportFragmentManager());
        mTabsAdapter.addFragment(initFragment(MORE_FRAGMENT), getString(R.string.title_more_in_walla_sports));

        String secondTitleTabLayout = getString(R.string.title_tv_table);
        // This page title is read later by setFragmentTitle for the toolbar.
        if (customTab != null && customTab.isFeatureFlag()) {
            secondTitleTabLayout = customTab.getTitle();
        }

        mTabsAdapter.addFragment(initFragment(BROADCAST_FRAGMENT), secondTitleTabLayout);

        mTabsAdapter.addFragment(initFragment(STATISTICS_FRAGMENT), getString(R.string.title_table_and_stats));
        mTabsAdapter.addFragment(initFragment(LIVE_GAMES_FRAGMENT), getString(R.string.title_score_table));
        // setFragmentTitle never shows the home tab's title, because for this tab it uses the
        // vertical title stack instead.
        mTabsAdapter.addFragment(initFragment(VERTICAL_FRAGMENT), "Main Fragment");
        mViewPager.setAdapter(mTabsAdapter);

        boolean pagerSwipeOn = SettingsManager.getInstance().getSettings().isFeatureFlagPagerSwipe();
        // Swiping between pages follows a remote flag; tabs still switch pages either way.
        mViewPager.setPagingEnabled(pagerSwipeOn);
    }


    /**
     * Init tabs layout.
     */
    private void initTabLayout() {
        // Links tabs to pager pages, so changing the pager item selects the matching tab and fires
        // onTabSelected. This call rebuilds the tabs from the adapter, which is why the custom
        // views are set again afterward.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                // Each tab gets a freshly inflated view built from the current icon and title
                // arrays, so a rebuild picks up a replaced custom tab.
                ConstraintLayout customTabView = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.tab_main, null);

                ImageView tabIcon = customTabView.findViewById(R.id.tabImgVw);
                tabIcon.setImageDrawable(tabsDrawablesArray[i]);

                TextView tabTitle = customTabView.findViewById(R.id.tabTxtVw);
                tabTitle.setText(tabsTitlesArray[i]);
                tabTitle.setContentDescription(tabsTitlesArray[i]);

                tab.setCustomView(customTabView);
            }
        }

        // On the first call the field is still null. On a repeat call this drops the old listener,
        // so one selection does not run moveToFragment twice.
        mTabLayout.removeOnTabSelectedListener(mTabSelectedListener);
        mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurrentPosition = tab.getPosition();
                moveToFragment(mCurrentPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the home tab again pops back to its root screen; reselecting any other
                // tab does nothing.
                if (mCurrentPosition == VERTICAL_FRAGMENT) {
                    popSubFragments();
                    //override the centered title.
                    mTabLayout.setScrollPosition(VERTICAL_FRAGMENT, 0f, true);
                }
            }
        };
        mTabLayout.addOnTabSelectedListener(mTabSelectedListener);

        // Restores the remembered tab after the tabs are rebuilt, e.g. position 4 on first setup.
        mViewPager.setCurrentItem(mCurrentPosition);
    }



    //region Actionbar item back actions.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The toolbar up arrow uses the same back logic as the system back key.
                onBackButtonPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion


    //region Application fragment callbacks.
    @Override
    public void onFragmentAttach(String verticalTitle, VerticalFragment verticalFragment) {
        // A title already on the stack is not pushed again. A null title changes neither the stack
        // nor the toolbar.
        if ((verticalTitle != null) && (mVerticalTitles != null) && (!mVerticalTitles.contains(verticalTitle))) {
            mVerticalTitles.add(verticalTitle);
        }
        if (verticalTitle != null) {
            setActionBarTitle(verticalTitle);
            toggleToolbarBackButton(true);
            resetToolBar();
        }

        // Kept so sendAnalytics can ask the attached home-tab fragment for its page view without
        // looking it up in the adapter.
        mVerticalFragment = verticalFragment;

        if (mSendPageView) {
            mSendPageView = false;
            sendAnalytics(false);
        }
    }

    @Override
    public void onFragmentDetach(String verticalTitle) {
        // Pops one title per detach, whatever title is passed, then shows the new top title, or
        // the logo when the stack is empty.
        if (mVerticalTitles != null && !mVerticalTitles.isEmpty()) {
            mVerticalTitles.pop();
            setVerticalTitles();
        }
    }

    @Override
    public void onShowBackButton(boolean isShow) {
        // Web-view tabs report whether they can go back; the arrow changes only while one of these
        // two tabs is current.
        if (mCurrentPosition == STATISTICS_FRAGMENT || mCurrentPosition == LIVE_GAMES_FRAGMENT) {
            toggleToolbarBackButton(isShow);
        }
    }

    @Override
    public void onShowInterstitialLoader(boolean isShow) {
        if (isShow) {
            showInterstitialLoading();
        } else {
            hideInterstitialLoading();
        }
    }

    @Override
    public void onMoreItemClick(String categoryId, String title, String newMedia, String adUnit) {
        Intent intent = new Intent(this, FeedActivity.class);
        // Extras read by the feed screen; the screen name is sent empty.
        intent.putExtra("extra_id", categoryId);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_screen_name", "");
        intent.putExtra("extra_new_media", newMedia);
        intent.putExtra("extra_ad_unit", adUnit);
        startActivity(intent);
    }

    //endregion


    //region Fragment handlers.
    private void reloadWebFragment(WebViewFragment fragment) {
        if (fragment != null) {
            // Spins the reload icon while the fragment refreshes. A null fragment means no web tab
            // is current, and nothing happens.
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
            mToolbarReloadButton.startAnimation(animation);
            fragment.refresh();
        }
    }

    /**
     * Public entry for switching tabs. It moves the pager, updates the toolbar title and back
     * arrow, refreshes the fragment unless the skip flag is set, then reports a page view.
     */
    public void moveToFragment(int fragmentId) {
        mViewPager.setCurrentItem(fragmentId);
        setFragmentTitle(fragmentId);
        if (!mMoreItemSelectedDoNotReloadAdOnTabSelected) {
            // Reload the page. (in order to destroy and create a new ad)
            prepareFragmentToShow();
        }
        mMoreItemSelectedDoNotReloadAdOnTabSelected = false;
        sendAnalytics(false);
    }

    private Fragment initFragment(int position) {
        Fragment fragment = null;
        // Returns null for a position outside 0 to 4.
        switch (position) {
            case MORE_FRAGMENT: {
                fragment = MoreFragment.createInstance(2);
                break;
            }
            case BROADCAST_FRAGMENT: {
                // With the custom tab on, the second slot is a web view, so reload and back
                // handling treat it like the other web tabs.
                if (customTab != null && customTab.isFeatureFlag()) {
                    fragment = WebViewFragment.createInstance(4);
                } else {
                    fragment = new BroadcastsFragment();
                }
                break;
            }
            case STATISTICS_FRAGMENT: {
                fragment = WebViewFragment.createInstance(1);
                break;
            }
            case LIVE_GAMES_FRAGMENT: {
                fragment = WebViewFragment.createInstance(0);
                break;
            }
            case VERTICAL_FRAGMENT: {
                // The home fragment gets its page-view name from the array, which is "homepage" at
                // index 4.
                fragment = VerticalFragment.createInstance(0, 0, tabsPageViewNamesArray[position]);
                break;
            }
        }

        return fragment;
    }


    private void setCurrentFragment(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing key also reads as 0. So both a missing value and MORE_FRAGMENT leave
                // the current tab unchanged.
                int fragmentPositionInTabs = bundle.getInt(CURRENT_FRAGMENT_KEY);
                if (fragmentPositionInTabs != 0) {
                    mCurrentPosition = fragmentPositionInTabs;
                    mViewPager.setCurrentItem(mCurrentPosition);

                    if (mCurrentPosition == VERTICAL_FRAGMENT) {
                        // Clears any screens pushed in the home tab before the requested
                        // sub-vertical is shown.
                        popSubFragments();

                        String subVerticalId = bundle.getString(SUB_VERTICAL_ID_KEY);
                        Handler uiHandler = new Handler();
                        // Runs 500 ms later on this thread's looper, after the pager switch above.
                        // An empty or missing id does nothing.
                        uiHandler.postDelayed(() -> {
                            if (subVerticalId != null && !subVerticalId.isEmpty()) {

                                VerticalFragment fragment = (VerticalFragment) mTabsAdapter.getItem(VERTICAL_FRAGMENT);
                                if (fragment != null) {
                                    String subVerticalTitle;
                                    String subVerticalNewsMedia;
                                    SubVerticalSummary subVertical = getSubVertical(subVerticalId);
                                    // An unknown id falls back to the app name as the title and
                                    // "homepage" as the media value.
                                    if (subVertical == null) {
                                        subVerticalTitle = getString(R.string.app_name);
                                        subVerticalNewsMedia = "homepage";
                                    } else {
                                        subVerticalTitle = subVertical.Name;
                                        subVerticalNewsMedia = subVertical.NewMedia;
                                    }

                                    // Display selected sub vertical
                                    Bundle verticalBundle = new Bundle();
                                    verticalBundle.putString("category_id", subVerticalId);
                                    verticalBundle.putString("title", subVerticalTitle);
                                    verticalBundle.putString("new_media", subVerticalNewsMedia);
                                    fragment.replaceFragment(verticalBundle);

                                }
                            }
                        }, 500);
                    }
                }
            }
        }
    }

    /**
     * Linear search for the first summary whose ID equals subVerticalId; returns null when none
     * match. The caller passes only a non-empty id.
     */
    private SubVerticalSummary getSubVertical(String subVerticalId) {
        //init vertical summary
        ArrayList<SubVerticalSummary> subVerticalSummaries = WallaSportsApplication.getInstance().getWallaApi().getVerticalSummary(3L).SubVerticals;
        for (int i = 0; i < subVerticalSummaries.size(); i++) {
            if (subVerticalId.equals(subVerticalSummaries.get(i).ID)) {
                return subVerticalSummaries.get(i);
            }
        }
        return null;
    }

    /**
     * Back button actions from toolbar.
     */
    private void onBackButtonPressed() {
        // Cases are checked in order: statistics web back, custom web tab back, return home from
        // any other tab, leave from the home root through the exit ad, and otherwise pop one
        // pushed home screen. E.g. on tab 3, back jumps to tab 4; back again with one back-stack
        // entry leaves through tryToShowSekindoAd.
        if (mCurrentPosition == STATISTICS_FRAGMENT) {
            webViewFragmentBack(STATISTICS_FRAGMENT);
        } else if (customTab != null && customTab.isFeatureFlag() && mCurrentPosition == BROADCAST_FRAGMENT) {
            webViewFragmentBack(BROADCAST_FRAGMENT);
        } else if (mCurrentPosition != VERTICAL_FRAGMENT) {
            mViewPager.setCurrentItem(VERTICAL_FRAGMENT);
        } else if (isLastFragmentInStack()) {
            mTabLayout.setScrollPosition(VERTICAL_FRAGMENT, 0f, true);
            tryToShowSekindoAd();
        } else if (!mVerticalTitles.isEmpty()) {
            getSupportFragmentManager().popBackStack();
            setVerticalTitles();
            // The page view is deferred to the next onFragmentAttach, which consumes this flag.
            mSendPageView = true;
        }
    }

    /**
     * If the web view can go back, go back inside it; otherwise return to the home tab.
     */
    private void webViewFragmentBack(int tabItem) {
        // Does nothing if the slot does not hold a web view.
        Fragment fragment = mTabsAdapter.getItem(tabItem);
        if (fragment instanceof WebViewFragment) {
            WebViewFragment webViewFragment = (WebViewFragment) fragment;
            if (webViewFragment.webCanGoBack()) {
                webViewFragment.webGoBack();
            } else {
                mViewPager.setCurrentItem(VERTICAL_FRAGMENT);
            }
        }
    }

    private void tryToShowSekindoAd() {
        // Needs the application's fusion flag and a loaded exit ad; otherwise back proceeds at
        // once.
        if (WallaSportsApplication.getInstance().mIsFusionOn &&
                (WallaSportsApplication.getInstance().mExitSponsorshipAd != null)) {

            // The callback is set before show, so either outcome clears the ad and only then
            // continues the default back handling.
            WallaSportsApplication.getInstance().mExitSponsorshipAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    WallaSportsApplication.getInstance().mExitSponsorshipAd = null;
                    onBackPressedSupper();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    WallaSportsApplication.getInstance().mExitSponsorshipAd = null;
                    onBackPressedSupper();
                }
            });
            WallaSportsApplication.getInstance().mExitSponsorshipAd.show(this);

        } else {
            onBackPressedSupper();
        }
    }

    private boolean isLastFragmentInStack() {
        // Fewer than two entries counts as the root: 1 entry gives true, 2 give false.
        return (getSupportFragmentManager().getBackStackEntryCount() < 2);
    }

    private void onBackPressedSupper() {
        // Default back can throw IllegalStateException, for example when fragment transactions
        // follow a saved state. Catching it falls back to finish so the user still leaves.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            finish();
        }
    }

    public void setFragmentTitle(int position) {
        if (position == VERTICAL_FRAGMENT) {
            setVerticalTitles();
        } else {
            boolean showBackButton;
            // On the statistics tab the arrow mirrors whether its web view has history; other
            // non-home tabs never show it.
            if (position == STATISTICS_FRAGMENT) {
                WebViewFragment fragment = (WebViewFragment) mTabsAdapter.getItem(STATISTICS_FRAGMENT);
                showBackButton = fragment.webCanGoBack();
            } else {
                showBackButton = false;
            }
            toggleToolbarBackButton(showBackButton);
            setActionBarTitle(mTabsAdapter.getPageTitle(position).toString());
        }


    }

    private void prepareFragmentToShow() {
        BaseWallaFragment fragment = (BaseWallaFragment) mTabsAdapter.getItem(mCurrentPosition);
        if (fragment != null) {
            if (fragment instanceof WebViewFragment) {
                // Live games and the custom web tab reload with the spinning icon; all other
                // fragments just refresh.
                if (mCurrentPosition == LIVE_GAMES_FRAGMENT) {
                    reloadWebFragment((WebViewFragment) fragment);
                } else if (customTab != null && customTab.isFeatureFlag() && mCurrentPosition == BROADCAST_FRAGMENT) {
                    reloadWebFragment((WebViewFragment) fragment);
                } else {
                    fragment.refresh();
                }
            } else {
                fragment.refresh();
            }
        }
    }
    //endregion

    //region Actionbar cleanup and ui handling methods.
    private void resetToolBar() {
        // Triggers a nested fling of -1000 on the app bar's behavior to expand it, so a newly
        // pushed screen starts with the toolbar in view.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            behavior.onNestedFling((CoordinatorLayout) mRootView, mAppBarLayout, null, 0, -1000, true);
        }
    }

    private void setVerticalTitles() {
        // An empty stack means the home root, shown with the logo and no arrow; otherwise the
        // newest title is shown with a back arrow.
        if (mVerticalTitles.isEmpty()) {
            setActionBarTitle(null);
            toggleToolbarBackButton(false);
        } else {
            setActionBarTitle(mVerticalTitles.peek());
            toggleToolbarBackButton(true);
        }
    }

    private void setActionBarTitle(String title) {
        // Null selects logo mode, which shows the logo image and the branding ad header; any title
        // hides both.
        if (title == null) {
            mToolbarTitle.setVisibility(View.GONE);
            mToolbarImage.setVisibility(View.VISIBLE);
            mBrandingAdHeader.setVisibility(View.VISIBLE);
        } else {
            mToolbarTitle.setTypeface(Fonts.getInstance(this).mAlmoniRegular);
            mToolbarTitle.setText(title);
            mToolbarTitle.setVisibility(View.VISIBLE);
            mToolbarImage.setVisibility(View.GONE);
            mBrandingAdHeader.setVisibility(View.GONE);
        }

        mToolbar.setBackgroundColor(getResources().getColor(R.color.WallaHeaderBlack));

        // Reload visibility follows the same two tabs that the reload click handler serves.
        if (mCurrentPosition == LIVE_GAMES_FRAGMENT) {
            mToolbarReloadButton.setVisibility(View.VISIBLE);
        } else if (customTab != null && customTab.isFeatureFlag() && mCurrentPosition == BROADCAST_FRAGMENT) {
            mToolbarReloadButton.setVisibility(View.VISIBLE);
        } else {
            mToolbarReloadButton.setVisibility(View.GONE);
        }
    }
    //endregion

    //region Analytics methods.
    private void sendAnalytics(boolean bSendHomePage) {

        try {
            // The cast throws ClassCastException for an adapter item that is not a
            // BaseWallaFragment, and the catch turns that into no report.
            BaseWallaFragment fragment = (BaseWallaFragment) mTabsAdapter.getItem(mCurrentPosition);
            if (fragment != null) {
                // On the home tab a page view is sent only when bSendHomePage is true, by the
                // attached vertical fragment if known, otherwise by the adapter's. Other tabs send
                // both page views under their name, e.g. tab 1 reports "tvguide" unless a custom
                // tab replaced it.
                if (mCurrentPosition == VERTICAL_FRAGMENT && bSendHomePage) {
                    if (mVerticalFragment != null) {
                        mVerticalFragment.sendAnalytics();
                    } else {
                        VerticalFragment verticalFragment = (VerticalFragment) mTabsAdapter.getItem(VERTICAL_FRAGMENT);
                        verticalFragment.sendAnalytics();
                    }
                } else if (mCurrentPosition != VERTICAL_FRAGMENT) {
                    fragment.sendAnalyticsPageView(tabsPageViewNamesArray[mCurrentPosition]);
                    fragment.sendAppsFlayerPageView(tabsPageViewNamesArray[mCurrentPosition]);
                }
            }
        } catch (ClassCastException e) {
            // Tabs that are not walla fragments send no analytics.
        }
    }

    private void saveAdvertisingId() {

        // Fetches the advertising id on IO schedulers and saves it in shared prefs; failures are
        // only logged.
        compositeDisposable.add(WallaUserUtils.getUserAdvertisingID(MainScreen.this)
                .compose(RxUtils.applySingleIOSchedulers())
                .subscribe(
                        (String advertisingId) -> {
                            Log.d("MainScreen", "saveAdvertisingId -> advertisingId = " + advertisingId);
                            try {
                                WallaSportsApplication.getInstance().getSharedPrefs().setPrefString("pref_key_advertising_id", advertisingId);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("MainScreen", "saveAdvertisingId -> catch error = " + e.getMessage());
                            }
                        },
                        error -> {
                            Log.e("MainScreen", "saveAdvertisingId -> error = " + error.getMessage());
                        }));
    }


    //endregion

    //region Utils.
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public boolean isMainAtTop() {
        // True when no screen is pushed inside the home tab, including before onCreate creates the
        // stack.
        return mVerticalTitles == null || mVerticalTitles.size() == 0;
    }

    private Single<Bitmap> loadBitmap(String url) {
        // Glide's submit().get() blocks until the bitmap loads, so this Single must be subscribed
        // off the main thread. Any load error is passed to onError.
        return Single.create((SingleEmitter<Bitmap> e) -> {
            try {
                Bitmap graphic = Glide.with(MainScreen.this)
                                .asBitmap()
                                .load(url)
                                .submit()
                                .get();
                e.onSuccess(graphic);
            } catch (Exception ex) {
                e.onError(ex);
            }
        });
    }


    public Bitmap tintImage(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha and replaces its color. E.g. with BLACK, a
        // half-transparent white pixel becomes half-transparent black.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        // The output is a new ARGB_8888 bitmap of the same size; the source bitmap is only read.
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmapResult;
    }

    public StateListDrawable makeSelector(Bitmap originBitmap, Bitmap selectedBitmap) {
        Resources res = getResources();
        StateListDrawable selector = new StateListDrawable();
        // The selected state must be added first. StateListDrawable uses the first matching entry,
        // and the empty state set matches every state.
        selector.addState(new int[]{android.R.attr.state_selected}, new BitmapDrawable(res, selectedBitmap));
        selector.addState(new int[]{}, new BitmapDrawable(res, originBitmap));
        return selector;
    }

    @Subscribe()
    public void onEvent(ShowLiveScores events) {
        // Changing the pager item selects the linked tab, whose listener updates mCurrentPosition
        // and runs moveToFragment.
        if (mCurrentPosition != LIVE_GAMES_FRAGMENT) {
            mViewPager.setCurrentItem(LIVE_GAMES_FRAGMENT);
        }
    }
    //endregion
}
