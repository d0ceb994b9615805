/*
 * Shows one level of a sports category listing (top vertical, sub vertical or sub-sub vertical),
 * whose depth and host context come from the fragment arguments. onCreateView reads the arguments
 * once. onStart then runs init, which builds the request URL and starts a Volley GET. Its response
 * is parsed into mVertical, and initView builds the matching adapter, attaches an Outbrain smart
 * feed and then registers ads, in that order, because the ad steps need the adapter. Tapping a
 * category opens a child fragment one level deeper through the FragmentUtils callbacks. A live
 * game reported by the adapter goes out as an event on the Rx bus, and the subscription made in
 * onViewCreated may then open the onboarding screen.
 */
package com.solledex.wallasports.ui.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.SmartFeed.OBSmartFeed;
import com.outbrain.OBSDK.SmartFeed.OBSmartFeedListener;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.api.parser.VerticalParser;
import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.ad_settings.AdUtils;
import com.solledex.wallasports.app_settings.ad_settings.listeners.WallaAdListener;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdLayout;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdModel;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdSettings;
import com.solledex.wallasports.app_settings.settings.Settings;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.live_games_component.commons.RxEventBus;
import com.solledex.wallasports.live_games_component.view.events.ShowOnBoardEvent;
import com.solledex.wallasports.live_games_component.view.onboard.activity.OnBoardPageActivity;
import com.solledex.wallasports.objects.OutbrainMiddleItems;
import com.solledex.wallasports.objects.SubVerticalSummary;
import com.solledex.wallasports.objects.VerticalSummary;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.adapters.CategoryAdapter;
import com.solledex.wallasports.ui.adapters.SubVerticalAdapter;
import com.solledex.wallasports.ui.adapters.VerticalAdapter;
import com.solledex.wallasports.ui.adapters.VerticalParentAdapter;
import com.solledex.wallasports.ui.base.fragment.BaseWallaFragment;
import com.solledex.wallasports.ui.listeners.FragmentUtils;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Dialogs;
import com.solledex.wallasports.utils.Enums;
import com.solledex.wallasports.utils.Helpers;
import com.solledex.wallasports.utils.Navigator;
import com.solledex.wallasports.utils.OutbrainHelper;
import com.lorlemex.helpers.volleyExtension.VolleySingleton;
import com.solledex.wallasports.utils.WallaUrlScheme;

import il.co.solledex.wcl.utils.RxUtils;

import java.util.HashMap;

/**
 * Main Fragment For VerticalFragment/SubVertical/SubSubVertical
 */
public class VerticalFragment extends BaseWallaFragment implements VerticalAdapter.LiveGameInterface, OBSmartFeedListener {

    /**
     * Bundle keys read by setExtraParams; createInstance, openSubFragment and replaceFragment are
     * the writers, each filling a different subset of them.
     */
    public static final String EXTRA_KEY_HOST_CONTEXT = "host_context";
    public static final String EXTRA_KEY_TYPE = "type";
    public static final String EXTRA_KEY_CATEGORY_ID = "category_id";
    public static final String EXTRA_KEY_TITLE = "title";
    public static final String EXTRA_KEY_SCREEN_NAME = "screen_name";
    public static final String EXTRA_KEY_NEW_MEDIA = "new_media";
    public static final String EXTRA_KEY_URL = "url";
    public static final String EXTRA_KEY_AD_UNIT = "ad_unit";
    /**
     * Depth levels of the listing; replaceFragment gives a child of level 0 the type 1 and a child
     * of level 1 the type 2.
     */
    public static final int TYPE_VERTICAL = 0;
    public static final int TYPE_SUB_VERTICAL = 1;
    public static final int TYPE_SUB_SUB_VERTICAL = 2;
    /**
     * onStart skips init while the type is -1, which is also the field's starting value, so a
     * fragment created without arguments never loads data.
     */
    public static final int TYPE_UNDEFINED = -1;
    private static final String TAG = "VerticalFragment";
    /**
     * Used to format the top-level API URL on host context 0, as the key into the vertical
     * summaries map in getAdUnit, and as the "vertical_id" ad parameter.
     */
    private static final String SPORT_VERTICAL_ID = "3";

    //Views
    @BindView(R.id.rvItems)
    RecyclerView mRecyclerView;

    /**
     * Shown only on host context 0 when no floating ad is placed; registerAndShowAds hides it
     * whenever the floating ad is used.
     */
    @BindView(R.id.fab)
    ImageButton mFab;

    /**
     * Toggled by showLoadingProgress, which switches it between VISIBLE and GONE.
     */
    @BindView(R.id.progress_container)
    RelativeLayout mProgressContainer;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Container that trySetFloating hands to the ad layout for the floating ad.
     */
    @BindView(R.id.floating_banner)
    FrameLayout mFloatingBanner;

    /**
     * Stays null until the first response is parsed; onStart uses that null to decide whether to
     * run init again, and the trySet methods skip their work while it is null.
     */
    private VerticalParentAdapter mVerticalAdapter;

    //THE ACTUAL TYPE
    private int mVerticalType = -1;

    /**
     * Category id from the arguments; it is null for a top-level fragment built by createInstance,
     * which never sets it.
     */
    private String mId;
    private String mNewMedia;

    //ADS
    private boolean setInterstitial = false;
    private boolean mSetFloating = false;
    /**
     * Read by getAdUnit only on host context 1; on host context 0 the ad unit comes from the
     * vertical summaries instead.
     */
    private String mAdUnit;

    private String mScreenName;
    /**
     * Set in init from the type and host context, for example "category=45" for sub vertical id
     * 45, and sent as the analytics page name.
     */
    private String mPageName;

    /**
     * Updated from setMenuVisibility; shouldShowBoardingPage needs it to be true.
     */
    private boolean isCurrentFragmentVisible;
    /**
     * Set to true by liveGameExistsInComponent and never reset in this class.
     */
    private boolean liveGameExistOnComponent;

    /**
     * Top-level factory: it sets only host context, type and screen name, so mId and mTitle stay
     * null for the created fragment.
     */
    public static VerticalFragment createInstance(int hostContext, int type, String screenName) {
        VerticalFragment fragment = new VerticalFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_KEY_HOST_CONTEXT, hostContext);
        args.putInt(EXTRA_KEY_TYPE, type);
        args.putString(EXTRA_KEY_SCREEN_NAME, screenName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a URL and an ad unit to the base arguments. init keeps the URL only for a top-level
     * fragment on host context 1; the other cases rebuild mUrl from settings.
     */
    public static VerticalFragment createInstance(int hostContext, int type, String screenName, String adUnit, String url) {
        VerticalFragment instance = createInstance(hostContext, type, screenName);
        instance.getArguments().putString(EXTRA_KEY_URL, url);
        instance.getArguments().putString(EXTRA_KEY_AD_UNIT, adUnit);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cached in mRootView, so when the view is rebuilt after back
        // navigation, the bound views are reused and the arguments are not read again.
        if (mRootView == null) {
            mRootView = (RelativeLayout) inflater.inflate(R.layout.main_fragment, container, false);
            ButterKnife.bind(this, mRootView);
            setExtraParams();
            initFragmentUtils();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);

        }
        return mRootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listens for onboarding requests posted by liveGameExistsInComponent; the disposable goes
        // into mCompositeDisposable, which the base class holds.
        mCompositeDisposable.add(RxEventBus.get().getEvent()
                .filter(rxEvent -> rxEvent instanceof ShowOnBoardEvent)
                .compose(RxUtils.applyObservableIOSchedulers())
                .subscribe(rxEvent -> {
                    // The feature flag is a string, so only "true" in any letter case enables it
                    // (Boolean.valueOf gives false for null). The other conditions are checked in
                    // shouldShowBoardingPage.
                    if (Boolean.valueOf(WallaSportsApplication.getInstance().mFeatureFlagOnboarding) && shouldShowBoardingPage()) {
                        Intent intent = new Intent(getActivity(), OnBoardPageActivity.class);
                        startActivity(intent);
                    }
                }, throwable -> {
                    // Errors on the stream are only logged; a failed subscription does not retry.
                    Log.d(TAG, "onViewCreated: ");
                })
        );
    }

    //ON START
    @Override
    public void onStart() {
        super.onStart();
        // A load that failed leaves the adapter null, so the next onStart runs init and requests
        // again; once an adapter exists, returning to the fragment does not reload.
        if (mVerticalType != TYPE_UNDEFINED && mVerticalAdapter == null) {
            init();
        }
        if (mABarStatusListener != null) {
            mABarStatusListener.onFragmentAttach(mTitle, this);
        }
    }

    /**
     * Tells the action-bar listener the fragment is gone and releases the adapter's subscriptions.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mABarStatusListener != null) {
            mABarStatusListener.onFragmentDetach(mTitle);
        }
        if (mVerticalAdapter != null) {
            mVerticalAdapter.unsubscribe();
        }
    }

    /**
     * reads from the arguments the host context type (main / mundial),
     * the main type (vertical / sub vertical / sub sub vertical),
     * the url, the ad unit, id, title, screenName and newMedia
     */
    private void setExtraParams() {
        Bundle args = getArguments();
        // With no arguments, every field keeps its default and mVerticalType stays -1, so onStart
        // never calls init.
        if (args != null) {
            mHostContext = args.getInt(EXTRA_KEY_HOST_CONTEXT);
            mVerticalType = args.getInt(EXTRA_KEY_TYPE);
            mId = args.getString(EXTRA_KEY_CATEGORY_ID);
            mTitle = args.getString(EXTRA_KEY_TITLE);
            mScreenName = args.getString(EXTRA_KEY_SCREEN_NAME);
            mNewMedia = args.getString(EXTRA_KEY_NEW_MEDIA);
            mUrl = args.getString(EXTRA_KEY_URL);
            mAdUnit = args.getString(EXTRA_KEY_AD_UNIT);
        }
    }

    /**
     * Handle next Page
     */
    private void initFragmentUtils() {
        // This object is passed to every adapter in initRecView. Adapters call openSubFragment to
        // push a deeper level, and refreshFragmentData to reload with the pull-to-refresh
        // indicator showing.
        mFragmentUtils = new FragmentUtils() {
            @Override
            public void openSubFragment(String id, String title, String newMedia, String adUnit) {
                Bundle args = new Bundle();
                args.putString(EXTRA_KEY_CATEGORY_ID, id);
                args.putString(EXTRA_KEY_TITLE, title);
                args.putString(EXTRA_KEY_NEW_MEDIA, newMedia);
                args.putString(EXTRA_KEY_AD_UNIT, adUnit);

                // The category id set here also becomes the back-stack name in replaceFragment.
                replaceFragment(args);
            }

            @Override
            public void refreshFragmentData() {
                showPullToRefresh(true);
                getJsonObject();
            }

            @Override
            public String getScreenName() {
                return mScreenName;
            }
        };
    }

    /**
     * here it is up to the type the main fragment will take
     * before/during the init we are trying to show interstitial
     */
    private void init() {
        // The interstitial attempt runs before the data request, so it does not wait for the
        // listing to load.
        tryShowInterstitial();
        // showErrorDialog does nothing while mDialogs is null, so it must be created before
        // getJsonObject can fail.
        mDialogs = new Dialogs();
        // Kept hidden until initRecView has set an adapter.
        mRecyclerView.setVisibility(View.GONE);
        Helpers.setLoaderColor(mProgressBar, R.color.WallaSportColor);
        Settings settings = SettingsManager.getInstance().getSettings();
        initSwipeLayout();
        switch (mVerticalType) {
            // No URL is built here; if reached, mUrl keeps its argument value, and getJsonObject
            // shows the error dialog when it is null.
            case TYPE_UNDEFINED:

                break;
            case TYPE_VERTICAL:
                // Host context 0 formats the settings vertical template with SPORT_VERTICAL_ID;
                // host context 1 keeps the URL passed through createInstance and only sets the
                // page name.
                switch (mHostContext) {
                    case 0:
                        mPageName = "homepage";
                        mUrl = String.format(settings.getApiVertical(), SPORT_VERTICAL_ID);
                        break;
                    case 1:
                        mPageName = "mundial_main";
                        break;
                }
                // Only replaces the contents of mAppsFlayerValues with the single entry "vertical"
                // mapped to the page name.
                sendAppsFlyerPageView("vertical", mPageName);
                break;
            case TYPE_SUB_VERTICAL:
                // Both deeper levels use the same sub-vertical template, filled in with the
                // category id from the arguments.
                mUrl = String.format(settings.getApiSubvertical(), mId);
                mPageName = String.format("category=%s", mId);
                sendAppsFlyerPageView("category", mId);
                break;
            case TYPE_SUB_SUB_VERTICAL:
                mUrl = String.format(settings.getApiSubvertical(), mId);
                mPageName = String.format("subcategory=%s", mId);
                sendAppsFlyerPageView("subcategory", mId);
                break;
        }
        // The request is asynchronous, so the FAB setup and the page-view event run before the
        // data arrives.
        getJsonObject();
        initFabIcon();
        sendAnalyticsPageView(mPageName);
    }


    /**
     * Runs only when the application flag is on. It loads the icon from the settings URL and wires
     * the click; on an image error nothing happens and the button keeps the icon set by the
     * layout.
     */
    private void initFabIcon() {
        if (WallaSportsApplication.getInstance().mIsFabIconOn) {
            final Settings settings = SettingsManager.getInstance().getSettings();
            // Get the image:
            ImageLoader imageLoader = VolleySingleton.getInstance().getImageLoader();
            imageLoader.get(settings.getFabIconImageUrl(), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // The response can arrive after the fragment is detached; checking isAdded
                    // prevents calling getResources on a fragment without a host.
                    if (isAdded() && response.getBitmap() != null) {
                        BitmapDrawable background = new BitmapDrawable(getResources(), response.getBitmap());
                        mFab.setImageDrawable(background);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // Each tap logs an analytics event and then opens the settings click URL, with or
            // without a header depending on the application flag.
            mFab.setOnClickListener(v -> {
                WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION, Consts.ANALYTICS_UI_ACTION_CLICK
                        , Consts.ANALYTICS_FABICON, 0L);
                Enums.WebViewType webViewType = WallaSportsApplication.getInstance().mIsFabIconHeaderOn
                        ? Enums.WebViewType.Fab
                        : Enums.WebViewType.Fab_No_Header;
                WallaUrlScheme.getInstance().schemeParse(settings.getFabIconClickUrl(), getContext(), false, webViewType);
            });
        }
    }

    /**
     * Start call vertical from the API
     */
    private void getJsonObject() {
        // The offline check comes first, so no request is queued without a network, and the user
        // sees a dialog instead.
        showLoadingProgress(true);
        if (!WallaSportsApplication.getInstance().isNetworkAvail()) {
            showPullToRefresh(false);
            showLoadingProgress(false);
            // On Close, the dialog finishes the host activity, or restarts the application if no
            // activity is attached; Retry calls this method again, which checks the network again.
            mDialogs.getNetworkErrorDialog(getContext(), (button) -> {
                switch (button) {
                    case Close:
                        if (getActivity() != null) {
                            getActivity().finish();
                        } else {
                            WallaSportsApplication.getInstance().restartApplication();
                        }
                        break;
                    case Retry:
                        getJsonObject();
                        break;
                }
            }).show();
            return;
        }

        if (mUrl == null) {
            showPullToRefresh(false);
            showLoadingProgress(false);
            // Retry here reruns init rather than this method, so mUrl is rebuilt from settings
            // before the next request.
            showErrorDialog(this::init);

            return;
        }

        // Volley delivers the response on the main thread. The result is stored in the inherited
        // mVertical before initView reads it; a null parse result is handled in initRecView.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, mUrl, null, response -> {
            mVertical = new VerticalParser(response).getResult();
            initView();
        }, error -> {
            showPullToRefresh(false);
            showLoadingProgress(false);
            showErrorDialog(this::getJsonObject);
        });

        WallaSportsApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * after getting the object then we are init the view
     */
    private void initView() {
        // The adapter must exist before ads are registered, because registerAndShowAds passes the
        // ad layout and banners to it.
        initRecView();
        registerAndShowAds();

        showPullToRefresh(false);
        showLoadingProgress(false);
    }

    /**
     * init the rec view as there is difference for type the adapter will take
     */
    private void initRecView() {
        // A null parse result shows the error dialog; initView still hides the loading indicator
        // after this returns.
        if (mVertical != null) {
            OBSmartFeed obSmartFeed = null;

            mRecyclerView.refreshDrawableState();
            // Resolved before the switch because every branch needs it for the Outbrain widget
            // URL.
            String outbrainVerticalDomain = getOutbrainVerticalDomain();
            switch (mVerticalType) {
                case TYPE_VERTICAL:
                    VerticalAdapter verticalAdapter = new VerticalAdapter(mVertical.Categories, mFragmentUtils, mVertical.ID, this);
                    // Host context 0 adds a flashes item and calls addLiveGames(2, true); host
                    // context 1 calls addLiveGames(1, false) and adds no flashes item.
                    switch (mHostContext) {
                        case 0:
                            verticalAdapter.addFlashesItem();
                            verticalAdapter.addLiveGames(2, true);
                            break;
                        case 1:
                            verticalAdapter.addLiveGames(1, false);
                            break;
                    }
                    // Middle items are added before the adapter is attached, so they are already
                    // present on its first layout.
                    boolean middleItemsAdded = addOutbrainMiddleItems(verticalAdapter, OutbrainMiddleItems.PageType.HOME_PAGE, outbrainVerticalDomain);
                    mVerticalAdapter = verticalAdapter;
                    mRecyclerView.setAdapter(mVerticalAdapter);
                    obSmartFeed = getOBSmartFeed(outbrainVerticalDomain, "SFD_MAIN_2", middleItemsAdded);

                    break;
                case TYPE_SUB_VERTICAL:
                    String subVerticalWidgetUrl = String.format("%s/category/%s", outbrainVerticalDomain, mVertical.ID);
                    SubVerticalAdapter subVerticalAdapter = new SubVerticalAdapter(mVertical.Categories, mFragmentUtils, mVertical.ID);
                    middleItemsAdded = addOutbrainMiddleItems(subVerticalAdapter, OutbrainMiddleItems.PageType.SECTION_FRONT, subVerticalWidgetUrl);
                    mVerticalAdapter = subVerticalAdapter;
                    mRecyclerView.setAdapter(mVerticalAdapter);
                    // Each level uses its own widget id: "SFD_MAIN_2" for the top level,
                    // "SDK_MAIN_8" here, and "SDK_MAIN_10" for the deepest level.
                    obSmartFeed = getOBSmartFeed(subVerticalWidgetUrl, "SDK_MAIN_8", middleItemsAdded);
                    break;
                case TYPE_SUB_SUB_VERTICAL:
                    String subSubVerticalWidgetUrl = String.format("%s/category/%s", outbrainVerticalDomain, mVertical.ID);
                    // The deepest level gets no Outbrain middle items, and false is passed to the
                    // feed builder.
                    CategoryAdapter categoryAdapter = new CategoryAdapter(mVertical.Categories, mFragmentUtils, mVertical.ID);
                    mVerticalAdapter = categoryAdapter;
                    mRecyclerView.setAdapter(mVerticalAdapter);
                    obSmartFeed = getOBSmartFeed(subSubVerticalWidgetUrl, "SDK_MAIN_10", false);
                    break;
            }

            // The feed is started after the list is visible; startSmartFeed does nothing when the
            // feed is null, which happens when Outbrain is off or registration failed.
            mRecyclerView.setVisibility(View.VISIBLE);
            startSmartFeed(obSmartFeed);
        } else {

            showPullToRefresh(false);
            showErrorDialog(this::getJsonObject);
        }
    }


    /**
     * this is getting the real instance of the child vertical
     *
     * @param args Arguments (category id, title, new media)
     * @return Vertical Fragment Instance
     */
    public VerticalFragment replaceFragment(Bundle args) {
        // Builds the child for a tapped category. The child inherits the host context and goes one
        // level deeper, and the transaction puts it on the back stack so Back returns here.
        VerticalFragment fragment = new VerticalFragment();

        //Set appropriate host context to child
        args.putInt(EXTRA_KEY_HOST_CONTEXT, mHostContext);

        //Set appropriate type to child
        switch (mVerticalType) {
            case TYPE_VERTICAL:
                args.putInt(EXTRA_KEY_TYPE, TYPE_SUB_VERTICAL);
                break;
            case TYPE_SUB_VERTICAL:
                args.putInt(EXTRA_KEY_TYPE, TYPE_SUB_SUB_VERTICAL);
                break;
        }

        // Without an attached activity, the new fragment is returned without arguments and no
        // transaction is made.
        if (getActivity() != null) {
            fragment.setArguments(args);

            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentPlaceHolder, fragment)
                    .addToBackStack(args.getString(EXTRA_KEY_CATEGORY_ID))
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }

        return fragment;
    }

    /**
     * A refresh only reloads ads; the listing data is reloaded through refreshFragmentData
     * instead.
     */
    @Override
    public void refresh() {
        reloadAds();
    }

    /**
     * here when the fragment is refresh then we are trying to show interstitial and banners
     */
    private void reloadAds() {
        //RELOAD ALL ADS
        tryShowInterstitial();
        // Reuses the same registration path that initView takes after the first load.
        registerAndShowAds();
    }

    /**
     * register to the ads on this fragment here we are first trying to remove the previous ones
     * then based on host context and type we are register for different types of ads and show banners , interstitial etc - cool right ?
     */
    public void registerAndShowAds() {
        // Existing banners are removed first, so repeated calls from refresh replace ads instead
        // of adding more.
        removeBannerAds();

        switch (mVerticalType) {
            case TYPE_VERTICAL:
                setInterstitial = true;
                // At the top level, the floating ad is used only while the FAB icon is off,
                // because the two share the bottom area; the deeper levels always use the floating
                // ad.
                mSetFloating = !WallaSportsApplication.getInstance().mIsFabIconOn;
                break;
            case TYPE_SUB_VERTICAL:
            case TYPE_SUB_SUB_VERTICAL:
                setInterstitial = true;
                mSetFloating = true;
                // The application-wide extra-params map is shared state. The keys added in this
                // method are removed at its end, so they are present only while this method builds
                // and registers ads.
                WallaSportsApplication.getInstance().mAdsExtraParams.put("category_id", mId);
                break;
        }

        String adUnit = getAdUnit();
        // The layout's base unit is always "main/"; the page-specific unit travels as the "adUnit"
        // extra parameter, which is added only when getAdUnit returns a non-empty value.
        String fixedAdUnit = AdUtils.getFullAdUnit("main/");
        WallaSportsApplication.getInstance().mAdsExtraParams.put("vertical_id", SPORT_VERTICAL_ID);
        if (adUnit != null && !adUnit.isEmpty()) {
            WallaSportsApplication.getInstance().mAdsExtraParams.put("adUnit", adUnit);
        }

        mAdLayout = new AdLayout(fixedAdUnit, WallaSportsApplication.getInstance(), WallaSportsApplication.getInstance().mAdsExtraParams,
                WallaSportsApplication.getInstance().getPermutive());

        // Only the top-level adapter receives the ad layout directly; the other adapters get ads
        // only through addTopBanner and addKidumStrip.
        if (mVerticalAdapter instanceof VerticalAdapter) {
            ((VerticalAdapter) mVerticalAdapter).setAdLayout(mAdLayout);
        }

        if (setInterstitial) {
            loadNextInterstitial();
        }

        // The view checks are skipped before the layout is inflated.
        if (mRootView != null) {
            if (mSetFloating) {
                //Set Floating Ads
                trySetFloating(mAdLayout);
                mFab.setVisibility(View.GONE);
            } else {
                // On host context 1 the FAB keeps whatever visibility it already had.
                if (mHostContext == 0) {
                    mFab.setVisibility(View.VISIBLE);
                }
            }
        }

        // Host context 0 gets banners, the Kidum strip and the branding strip; host context 1 gets
        // banners only.
        switch (mHostContext) {
            case 0:
                //Kidum and branding strips only on main context
                trySetBanners(mAdLayout);
                trySetKidumStrip(mAdLayout);
                trySetBrandingStrip(mAdLayout);
                break;
            case 1:
                trySetBanners(mAdLayout);
                break;
        }

        // Removing all three keys restores the shared map for other screens, even the keys this
        // call did not add.
        WallaSportsApplication.getInstance().mAdsExtraParams.remove("vertical_id");
        WallaSportsApplication.getInstance().mAdsExtraParams.remove("adUnit");
        WallaSportsApplication.getInstance().mAdsExtraParams.remove("category_id");
    }

    /**
     * on main host context the ad unit comes from the sport vertical summary
     * (or from its category for sub verticals), on mundial from the ad unit argument
     *
     * @return newMedia (ad unit)
     */
    private String getAdUnit() {
        // Starts as an empty string, so an undefined type or an unknown host context yields "" and
        // registerAndShowAds then skips the "adUnit" parameter. On host context 1 the result may
        // be null.
        String adUnit = "";
        switch (mVerticalType) {
            case TYPE_VERTICAL:
                switch (mHostContext) {
                    case 0:
                        HashMap<String, VerticalSummary> hashMapVerticalSummaries = WallaSportsApplication.getInstance()
                                .getWallaApi().mHashMapVerticalSummaries;
                        // Top-level ads on host context 0 use the NewMedia value of the sport
                        // vertical summary, when that summary is loaded.
                        if (hashMapVerticalSummaries != null && hashMapVerticalSummaries.containsKey(SPORT_VERTICAL_ID)) {
                            VerticalSummary verticalSummary = hashMapVerticalSummaries.get(SPORT_VERTICAL_ID);
                            if (verticalSummary != null) {
                                adUnit = verticalSummary.NewMedia;
                            }
                        }
                        break;
                    case 1:
                        adUnit = mAdUnit;
                        break;
                }
                break;
            case TYPE_SUB_VERTICAL:
            case TYPE_SUB_SUB_VERTICAL:
                switch (mHostContext) {
                    case 0:
                        HashMap<String, VerticalSummary> hashMapVerticalSummaries = WallaSportsApplication.getInstance()
                                .getWallaApi().mHashMapVerticalSummaries;
                        if (hashMapVerticalSummaries != null && hashMapVerticalSummaries.containsKey(SPORT_VERTICAL_ID)) {
                            VerticalSummary verticalSummary = hashMapVerticalSummaries.get(SPORT_VERTICAL_ID);
                            if (verticalSummary != null) {
                                // The deeper levels look up their own category inside the sport
                                // summary by mId, and use that category's NewMedia value.
                                SubVerticalSummary subVerticalSummaries = verticalSummary.getCategory(mId);
                                if (subVerticalSummaries != null) {
                                    adUnit = subVerticalSummaries.NewMedia;
                                }
                            }
                        }
                        break;
                    case 1:
                        adUnit = mAdUnit;
                        break;
                }
                break;
        }

        return adUnit;
    }

    /**
     * Registers the floating ad model, which may be null because it is looked up with
     * getAdByTypeOrNull, into mFloatingBanner, and passes the loaded view to addBannerAd.
     */
    private void trySetFloating(AdLayout adLayout) {
        AdModel adModel = AdSettingsManager.getInstance().getAdSettings().getAdByTypeOrNull(AdSettings.TYPE_FLOATING);
        adLayout.registerForAdsInline(new WallaAdListener() {
            @Override
            public void onAdLoaded(AdManagerAdView adManagerAdView) {
                super.onAdLoaded(adManagerAdView);
                addBannerAd(adManagerAdView);
            }
        }, adModel, mFloatingBanner, getActivity());
    }

    /**
     * Delegates to the adapter, which places the top banner inside the list.
     */
    private void trySetBanners(final AdLayout adLayout) {
        if (mVerticalAdapter != null) {
            mVerticalAdapter.addTopBanner(adLayout);
        }
    }

    private void trySetKidumStrip(final AdLayout adLayout) {
        if (mVerticalAdapter != null) {
            mVerticalAdapter.addKidumStrip(adLayout);
        }
    }

    /**
     * Runs only on host context 0 with an attached activity, and casts that activity to MainScreen
     * to reach its toolbar and position. It returns early if the toolbar is missing.
     */
    private void trySetBrandingStrip(AdLayout adLayout) {
        if (mHostContext != 0) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        Toolbar toolbar = ((MainScreen) getActivity()).getToolbar();
        // Read once, when the ad is registered; the position is read again later, when the ad
        // loads.
        boolean isMainAtTop = ((MainScreen) getActivity()).isMainAtTop();
        if (toolbar == null) {
            return;
        }

        final FrameLayout container = toolbar.findViewById(R.id.branding_ad_header);

        AdModel adModel = AdSettingsManager.getInstance().getAdSettings().getAdByTypeOrNull(AdSettings.TYPE_LOGO);
        adLayout.registerForAdsInline(new WallaAdListener() {
            @Override
            public void onAdLoaded(AdManagerAdView adManagerAdView) {
                super.onAdLoaded(adManagerAdView);
                try {
                    if (getActivity() != null) {
                        int currentPosition = ((MainScreen) getActivity()).getCurrentPosition();
                        // The container is shown only when main was at the top at registration and
                        // the current position is 4; otherwise it stays INVISIBLE, which keeps its
                        // space in the toolbar.
                        if (isMainAtTop && currentPosition == 4) {
                            container.setVisibility(View.VISIBLE);
                        } else {
                            container.setVisibility(View.INVISIBLE);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, adModel, container, getActivity());
    }

    /**
     * Public entry point that sends the page view again; the AppsFlyer map is rebuilt with the
     * page name as key and mId as value.
     */
    public void sendAnalytics() {
        sendAnalyticsPageView(mPageName);
        sendAppsFlyerPageView(mPageName, mId);
    }

    /**
     * Clearing before putting leaves exactly one entry, so the map always describes the last page
     * view.
     */
    private void sendAppsFlyerPageView(String first, String second) {
        if (mAppsFlayerValues == null) {
            mAppsFlayerValues = new HashMap<>();
        }
        mAppsFlayerValues.clear();

        mAppsFlayerValues.put(first, second);
    }

    /**
     * Silently does nothing before init has created mDialogs or when the fragment is detached.
     * Otherwise it posts to the UI thread, because callers include network callbacks; Retry runs
     * the given step and Close finishes the activity or restarts the application.
     */
    private void showErrorDialog(final Runnable runnable) {
        if (mDialogs == null || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> mDialogs.getGeneralErrorDialog(getActivity(), (button) -> {
            switch (button) {
                case Close:
                    if (getActivity() != null) {
                        getActivity().finish();
                    } else {
                        WallaSportsApplication.getInstance().restartApplication();
                    }
                    break;
                case Retry:
                    runnable.run();
                    break;
            }
        }).show());
    }

    protected void showLoadingProgress(boolean show) {
        if (show) {
            mProgressContainer.setVisibility(View.VISIBLE);
        } else {
            mProgressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called by VerticalAdapter when the list contains a live game. The event is posted only when
     * no sponsorship ad is set, and the subscriber in onViewCreated decides whether to open the
     * screen.
     */
    @Override
    public void liveGameExistsInComponent() {
        liveGameExistOnComponent = true;
        //show onBoarding Page if Sponsorship Ad not Displayed
        if (WallaSportsApplication.getInstance().mSponsorshipAd == null) {
            RxEventBus.get().sendEvent(new ShowOnBoardEvent());
        }
    }

    /**
     * All four conditions must hold: the session preference is false, the fragment is visible, a
     * live game was reported, and the seen counter is 0 or 1. This method does not change the
     * counter.
     */
    private boolean shouldShowBoardingPage() {
        boolean sessionFragmentKey = WallaSportsApplication.getInstance().getSharedPrefs().getPrefBoolean("walla_session", false);
        int boardingCount = WallaSportsApplication.getInstance().getSharedPrefs().getPrefInt("onboard_seen_counter", 0);
        if (!sessionFragmentKey && isCurrentFragmentVisible && liveGameExistOnComponent && boardingCount < 2) {
            return true;
        }
        return false;
    }

    /**
     * The visibility flag follows menu visibility, which a pager host toggles when pages change.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        isCurrentFragmentVisible = visible;
    }

    // Outbrain Section

    private void startSmartFeed(OBSmartFeed obSmartFeed) {
        // The feed is attached to the adapter before start, so the adapter can render its results
        // as they arrive.
        if (mVerticalAdapter != null && obSmartFeed != null) {
            mVerticalAdapter.setObSmartFeed(obSmartFeed);
            obSmartFeed.start();
        }
    }

    private String getOutbrainVerticalDomain() {
        String defaultDomain = "sports.portal.example";
        String domain = defaultDomain;
        String defaultUrl = String.format("https://%s", domain);
        try {
            HashMap<String, VerticalSummary> hashMapVerticalSummaries = WallaSportsApplication.getInstance().getWallaApi().mHashMapVerticalSummaries;
            if (hashMapVerticalSummaries == null || !hashMapVerticalSummaries.containsKey(mVertical.ID)) {
                return defaultUrl;
            }
            VerticalSummary mVerticalSummaryObj = hashMapVerticalSummaries.get(mVertical.ID);
            // A null summary for the key leaves the default domain in place.
            if (mVerticalSummaryObj != null) {
                domain = mVerticalSummaryObj.Domain;
            }
            String url = String.format("https://%s", domain);
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultUrl;
    }

    /**
     * @param middleItemsAdded if the middle items have been added to the adapter
     */
    private OBSmartFeed getOBSmartFeed(String url, String widgetId, boolean middleItemsAdded) {
        Log.d(TAG, "getOBSmartFeed -> url = " + url + ", widgetId = " + widgetId + ", middleItemsAdded = " + middleItemsAdded + ", widgetIndex = 0");
        // Returns null when the Outbrain feature flag is off; callers treat a null feed as "no
        // feed".
        if (!SettingsManager.getInstance().getSettings().getFeatureFlagOutbrain()) {
            return null;
        }
        try {
            // getContext() is null once the fragment is detached; the resulting
            // NullPointerException is caught and means no feed.
            OutbrainHelper.validateRegistration(getContext().getApplicationContext());
        } catch (NullPointerException e) {
            return null;
        }
        // This fragment is the listener, so taps on feed items arrive at the userTapped methods.
        OBSmartFeed obSmartFeed = new OBSmartFeed(url, widgetId, mRecyclerView, this);
        obSmartFeed.setWidgetIndex(0);
        obSmartFeed.setDisplaySourceOnOrganicRec(true);
        obSmartFeed.setDarkMode(false);
        return obSmartFeed;
    }

    /**
     * @param verticalParentAdapter the adapter that we assign to the RecyclerView
     * @param pageType - the page type
     * @return true if the middle items were added to the adapter
     */
    private boolean addOutbrainMiddleItems(VerticalParentAdapter verticalParentAdapter, OutbrainMiddleItems.PageType pageType, String verticalDomain) {
        Log.d( TAG , "addOutbrainMiddleItems -> pageType = " + pageType + ", verticalDomain = " + verticalDomain);
        // Uses the same gating as getOBSmartFeed: false when the flag is off or when there is no
        // context; otherwise the adapter reports whether it added the items.
        if ( SettingsManager.getInstance().getSettings().getFeatureFlagOutbrain()) {
            try {
                OutbrainHelper.validateRegistration( getContext().getApplicationContext());
                return verticalParentAdapter.addOutbrainMiddleItems( pageType , verticalDomain );
            } catch ( NullPointerException e ) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void userTappedOnRecommendation( OBRecommendation recommendation ) {
        // Paid recommendations open externally; organic ones go through the app's URL scheme
        // parser, so internal article links stay in the app.
        if ( recommendation != null && getContext() != null ) {
            String recommendationUrl = OutbrainHelper.getUrl( getContext().getApplicationContext() , recommendation );
            if ( recommendationUrl != null && !recommendationUrl.isEmpty() ) {
                if ( recommendation.isPaid() ) {
                    navigateToExternalUrl( recommendationUrl );
                } else {
                    WallaUrlScheme.getInstance().schemeParse( recommendationUrl , getActivity() , false );
                }
            }
        }
    }

    @Override
    public void userTappedOnAdChoicesIcon( String adChoicesLink ) {
        // Ad-choices, about and video links all open outside the app through
        // navigateToExternalUrl.
        navigateToExternalUrl( adChoicesLink );
    }

    @Override
    public void userTappedOnAboutOutbrain() {
        String outbrainAboutURL = OutbrainHelper.getOutbrainAboutURL(getContext().getApplicationContext());
        navigateToExternalUrl( outbrainAboutURL );
    }

    @Override
    public void userTappedOnVideo(String videoUrl) {
        navigateToExternalUrl( videoUrl );
    }

    /**
     * Ignores the call when the fragment is detached or the URL is null or empty.
     */
    private void navigateToExternalUrl( String webUrlValue ) {
        if ( getActivity() != null && isAdded() ) {
            if ( webUrlValue != null && !webUrlValue.isEmpty() ) {
                Navigator.openExternalUrl( getActivity() , webUrlValue );
            }
        }
    }
}
