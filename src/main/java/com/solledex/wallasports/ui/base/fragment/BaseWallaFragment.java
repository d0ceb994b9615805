/*
 * Abstract base for the app's fragments, holding shared view, ad and analytics state plus helpers
 * that subclasses call. A swipe-to-refresh sends an analytics event, tries to show a stored
 * interstitial, and then asks mFragmentUtils to reload data. Interstitials move through one
 * application-wide slot: loadNextInterstitial fills it when it is empty and mAdLayout is set, and
 * tryShowInterstitial shows the ad. When that ad is dismissed or fails to show, the slot is
 * emptied, the next load starts and a ShowOnBoardEvent is posted. Banner views collected by
 * addBannerAd are destroyed together by removeBannerAds, and Rx subscriptions are disposed in
 * onDestroy.
 */
package com.solledex.wallasports.ui.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.api.WallaAPI;
import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.ad_settings.listeners.FullscreenAdListener;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdLayout;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdModel;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdSettings;
import com.solledex.wallasports.live_games_component.commons.RxEventBus;
import com.solledex.wallasports.live_games_component.view.events.ShowOnBoardEvent;
import com.solledex.wallasports.objects.SubVerticalSummary;
import com.solledex.wallasports.objects.Vertical;
import com.solledex.wallasports.objects.VerticalSummary;
import com.solledex.wallasports.ui.activities.MainScreen;
import com.solledex.wallasports.ui.base.activity.BaseWallaActivity;
import com.solledex.wallasports.ui.listeners.FragmentUtils;
import com.solledex.wallasports.ui.listeners.IActionBarStatus;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Dialogs;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The base abstract class of the application's fragments.
 */
public abstract class BaseWallaFragment extends Fragment {

    protected String mTitle;
    protected Vertical mVertical;
    protected IActionBarStatus mABarStatusListener;
    protected Dialogs mDialogs = null;

    public static final int HOST_CONTEXT_TYPE_UNDEFINED = -1;
    public static final int HOST_CONTEXT_TYPE_MAIN = 0;
    public static final int HOST_CONTEXT_TYPE_MUNDIAL = 1;
    public static final int HOST_CONTEXT_TYPE_MORE = 2;

    /**
     * Holds one of the HOST_CONTEXT_TYPE values; it stays HOST_CONTEXT_TYPE_UNDEFINED (-1) until
     * assigned.
     */
    protected int mHostContext = HOST_CONTEXT_TYPE_UNDEFINED;
    protected RelativeLayout mRootView;

    protected FragmentUtils mFragmentUtils;
    protected SwipeRefreshLayout mSwipeToRefresh;

    /**
     * Created on the first addBannerAd call; it stays null until then.
     */
    protected ArrayList<AdManagerAdView> mCurrentAdsViews;
    /**
     * Created with the fragment and disposed in onDestroy; a disposed CompositeDisposable disposes
     * anything added to it afterwards.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected HashMap<String, Object> mAppsFlayerValues;
    protected String mUrl;
    protected AdLayout mAdLayout;
    /**
     * Starts true and is set false once tryShowInterstitial shows an ad.
     */
    protected boolean mShouldRefreshPage = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing only once keeps repeated teardown harmless.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * mRootView must already be inflated and contain R.id.swipeContainer; otherwise
     * mSwipeToRefresh is null and the next call throws.
     */
    protected void initSwipeLayout() {
        // Lookup the swipe container view
        mSwipeToRefresh = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeContainer);
        // The same color passed four times gives a spinner of one color.
        mSwipeToRefresh.setColorSchemeResources(
                R.color.WallaSportColor,
                R.color.WallaSportColor,
                R.color.WallaSportColor,
                R.color.WallaSportColor);
        mSwipeToRefresh.setOnRefreshListener(() -> {
            // Without mFragmentUtils, a pull sends no event and reloads nothing.
            if (mFragmentUtils != null) {
                WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(
                        Consts.ANALYTICS_UI_ACTION,
                        Consts.ANALYTICS_UI_ACTION_PULL,
                        mFragmentUtils.getScreenName(),
                        0);
                // The ad attempt comes before the reload, so an ad can cover the screen while data
                // refreshes.
                tryShowInterstitial();
                mFragmentUtils.refreshFragmentData();
            }
        });
    }

    protected void showPullToRefresh(boolean show) {
        if (mSwipeToRefresh != null) {
            mSwipeToRefresh.setRefreshing(show);
        }
    }

    public abstract void refresh();

    /**
     * The page view needs a non-null name, but the push event is still sent when pageName is null,
     * formatted with "null". The host must be a BaseWallaActivity or the cast throws.
     */
    public void sendAnalyticsPageView(String pageName) {
        if (pageName != null && WallaSportsApplication.getInstance() != null) {
            WallaSportsApplication.getInstance().sendGoogleAnalyticsPageView(pageName);
        }

        if (getActivity() != null) {
            if (((BaseWallaActivity) getActivity()).mIsOpenFromPush) {
                WallaSportsApplication.getInstance().sendGoogleAnalyticsEvent(
                        Consts.ANALYTICS_UI_ACTION,
                        Consts.ANALYTICS_UI_ACTION_CLICK,
                        String.format(Consts.ANALYTICS_UI_OPEN_FROM_PUSH, pageName),
                        0);
            }
        }
    }

    /**
     * Keeps exactly one entry, "page" mapped to pageName, clearing earlier values; the map is
     * created on the first call.
     */
    public void sendAppsFlayerPageView(String pageName) {
        if (mAppsFlayerValues == null) {
            mAppsFlayerValues = new HashMap<>();
        }
        mAppsFlayerValues.clear();
        mAppsFlayerValues.put("page", pageName);
    }

    protected boolean isOpenFromNotification() {
        BaseWallaActivity activity = (BaseWallaActivity) getActivity();
        if (activity != null) {
            return activity.mIsOpenFromPush;
        }

        return false;
    }

    /**
     * Searches the sub-verticals of the summary returned for 3 and returns the first item whose ID
     * equals id, or else the first nested match from getSubCategory. It returns null when that
     * summary is missing, id is null or empty, or nothing matches.
     */
    protected SubVerticalSummary getSubVertical(String id) {
        VerticalSummary verticalSummary = WallaAPI.getInstance().getVerticalSummary(3);
        if (verticalSummary != null && id != null && !id.isEmpty()) {
            ArrayList<SubVerticalSummary> subVerticalSummaryArrayList = verticalSummary.SubVerticals;
            for (int i = 0; i < subVerticalSummaryArrayList.size(); i++) {
                SubVerticalSummary subCat = subVerticalSummaryArrayList.get(i);
                if (subCat.ID.equals(id)) {
                    return subVerticalSummaryArrayList.get(i);
                } else if (subCat.getSubCategory(id) != null) {
                    return subCat.getSubCategory(id);
                }
            }
        }
        return null;
    }

    /**
     * Returns true when there is no host activity, or when the MainScreen host's current position
     * equals myPosition; any other host type makes the cast throw.
     */
    public boolean imTheCurrentFragment(int myPosition) {
        MainScreen mainScreen = (MainScreen) getActivity();
        if (mainScreen == null) {
            return true;
        }

        if (mainScreen.getCurrentPosition() == myPosition) {
            return true;
        }

        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                mABarStatusListener = (IActionBarStatus) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement IActionBarStatus");
            }
        }
    }

    /**
     * Shows the stored ad if one exists and there is a host activity; otherwise it only starts
     * loading the next one.
     */
    protected void tryShowInterstitial() {
        if (getActivity() != null && WallaSportsApplication.getInstance().mSponsorshipAd != null) {
            WallaSportsApplication.getInstance().mSponsorshipAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // The slot must be emptied before loadNextInterstitial, whose null
                            // check would otherwise skip the request.
                            WallaSportsApplication.getInstance().mSponsorshipAd = null;
                            loadNextInterstitial();
                            RxEventBus.get().sendEvent(new ShowOnBoardEvent());
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // Same order as the failure path: empty the slot, then request a
                            // replacement.
                            WallaSportsApplication.getInstance().mSponsorshipAd = null;
                            loadNextInterstitial();
                            RxEventBus.get().sendEvent(new ShowOnBoardEvent());
                        }
                    });
            WallaSportsApplication.getInstance().mSponsorshipAd.show(getActivity());
            // Marks that an ad was shown, which blocks a page refresh.
            mShouldRefreshPage = false;
        } else {
            loadNextInterstitial();
        }
    }

    protected void loadNextInterstitial() {
        // Nothing is requested until ad settings have been loaded.
        AdSettings adSettings = AdSettingsManager.getInstance().getAdSettings();
        if (adSettings == null) {
            return;
        }

        // adModel can be null when the settings have no interstitial entry; it is passed through
        // unchanged.
        AdModel adModel = adSettings.getAdByTypeOrNull(AdSettings.TYPE_INTERSTITIAL);
        // The request is made only while the shared slot is empty, so a stored ad is never
        // replaced before it is shown.
        if (mAdLayout != null && WallaSportsApplication.getInstance().mSponsorshipAd == null) {
            // Requests an interstitial ad and keeps it once loaded
            mAdLayout.registerForInterstitialAd(
                    new FullscreenAdListener() {
                        @Override
                        public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            // The loaded ad waits in the application-wide slot until a fragment
                            // calls tryShowInterstitial.
                            WallaSportsApplication.getInstance().mSponsorshipAd = interstitialAd;
                        }
                    },
                    adModel,
                    getActivity(),
                    true);
        }
    }

    protected void addBannerAd(AdManagerAdView adManagerAdView) {
        if (mCurrentAdsViews == null) {
            mCurrentAdsViews = new ArrayList<>();
        }
        mCurrentAdsViews.add(adManagerAdView);
    }

    protected void removeBannerAds() {
        if (mCurrentAdsViews != null && !mCurrentAdsViews.isEmpty()) {
            for (AdManagerAdView adManagerAdView : mCurrentAdsViews) {
                if (adManagerAdView != null) {
                    try {
                        // Each view is destroyed and then detached from its parent; exceptions are
                        // ignored so one bad view does not stop the rest.
                        adManagerAdView.destroy();
                        if (adManagerAdView.getParent() != null) {
                            ((ViewGroup) adManagerAdView.getParent()).removeView(adManagerAdView);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // Clearing the list after the loop means later calls see no stale views.
            mCurrentAdsViews.clear();
        }
    }

    protected void restartFragment() {
        // Detaching and re-attaching in two immediate transactions rebuilds this fragment's view
        // without creating a new fragment instance. The fragment must be attached to an activity
        // when this is called.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.detach(this);
        ft.commitNow();
        // A committed transaction cannot be reused, so a new one is started for the attach.
        ft = fm.beginTransaction();
        ft.attach(this);
        ft.commitNow();
    }
}
