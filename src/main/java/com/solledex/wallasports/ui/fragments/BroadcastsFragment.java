/*
 * Fetches a JSON array of game broadcasts, shows it in a list with sticky section headers, and
 * places interstitial, list banner and floating ads. The view is inflated and bound once, init
 * starts the first request, and each response rebuilds the adapter in setData. refresh only
 * reloads ads, and ad placement needs the adapter, so a refresh that comes before the data is
 * remembered in mContentLoaded and replayed when the response lands. Being offline or a failed
 * request opens a dialog whose Retry repeats the fetch.
 */
package com.solledex.wallasports.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.api.parser.GamesBroadcastsParser;
import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.ad_settings.AdUtils;
import com.solledex.wallasports.app_settings.ad_settings.listeners.WallaAdListener;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdLayout;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdModel;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdSettings;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.objects.broadcasts.Broadcast;
import com.solledex.wallasports.ui.adapters.BroadcastsAdapter;
import com.solledex.wallasports.ui.base.fragment.BaseWallaFragment;
import com.solledex.wallasports.ui.listeners.FragmentUtils;
import com.solledex.wallasports.utils.Dialogs;
import com.solledex.wallasports.utils.Helpers;

import java.util.ArrayList;

public class BroadcastsFragment extends BaseWallaFragment {

    /**
     * Value written under the adUnit key of the shared ad parameters while the AdLayout is built.
     */
    private final String MEDIA_ZONE_TV_GUIDE = "tvguide";
    
    private BroadcastsAdapter mAdapter;
    /**
     * Starts true; reloadAds sets it false when ads are requested before any data arrived, and the
     * response handler then shows the ads and sets it back to true.
     */
    private boolean mContentLoaded = true;
    private ViewGroup mContainerFragment;
    /**
     * Kept so setData can remove the previous header decoration before adding a new one; otherwise
     * each reload would stack another header layer.
     */
    private StickyRecyclerHeadersDecoration mHeadersDecoration;

    protected Dialogs mDialogs;

    @BindView(R.id.broadcast_items)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.progress_container)
    RelativeLayout mProgressContainer;

    @BindView(R.id.floating_banner)
    FrameLayout mFloatingBanner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragmentUtils();

        // The inflated view is cached across view recreations, so binding, the first fetch and ad
        // setup happen only once per fragment instance.
        if (mContainerFragment == null) {
            mContainerFragment = (RelativeLayout) inflater.inflate(R.layout.broadcasts_fragment, container, false);
            ButterKnife.bind(this, mContainerFragment);
            init();
        }

        return mContainerFragment;
    }

    private void initFragmentUtils() {
        mFragmentUtils = new FragmentUtils() {
            @Override
            public void refreshFragmentData() {
                getJsonObject();
            }
        };
    }

    private void init() {
        mDialogs = new Dialogs();
        tryShowInterstitial();
        initRecyclerView();
        getJsonObject();
        Helpers.setLoaderColor(mProgressBar, R.color.WallaSportColor);
    }

    private void getJsonObject() {
        // Without a connection no request is queued; the dialog is the only way on, with Retry
        // calling this method again.
        if (!WallaSportsApplication.getInstance().isNetworkAvail()) {
            mDialogs.getNetworkErrorDialog(getContext(), buttonClicked -> {
                switch (buttonClicked) {
                    case Retry:
                        getJsonObject();
                        break;
                    case Close:
                        // Close finishes the host activity, or restarts the whole application when
                        // the fragment is no longer attached to one.
                        if (getActivity() != null) {
                            getActivity().finish();
                        } else {
                            WallaSportsApplication.getInstance().restartApplication();
                        }
                        break;

                    default:
                        break;
                }
            }).show();

            return;
        }

        String url = SettingsManager.getInstance().getSettings().getApiGamesBroadcasts();
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                response -> {
                    // A missing or empty response leaves the list and progress views unchanged.
                    if (response == null || response.toString().isEmpty())
                        return;
                    setData(new GamesBroadcastsParser(response).getResult());
                    // Replays an ad reload that refresh asked for before the adapter existed.
                    if (!mContentLoaded) {
                        registerAndShowAds();
                        mContentLoaded = true;
                    }
                },
                error -> mDialogs.getNetworkErrorDialog(getContext(), buttonClicked -> {
                    switch (buttonClicked) {
                        case Retry:
                            getJsonObject();
                            break;
                        case Close:
                            if (getActivity() != null) {
                                getActivity().finish();
                            } else {
                                WallaSportsApplication.getInstance().restartApplication();
                            }
                            break;

                        default:
                            break;
                    }
                }).show());

        WallaSportsApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Hidden until setData has items to show; the progress container stays visible in the
        // meantime.
        mRecyclerView.setVisibility(View.GONE);
    }

    private void setData(ArrayList<Broadcast> result) {
        mAdapter = new BroadcastsAdapter();
        mAdapter.addAll(result);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);
        mProgressContainer.setVisibility(View.GONE);

        if (mHeadersDecoration != null) {
            mRecyclerView.removeItemDecoration(mHeadersDecoration);
        }
        // The sticky header decoration reads its headers from the adapter, so it must be rebuilt
        // for each new adapter.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(mAdapter);
        mHeadersDecoration = headersDecoration;
        mRecyclerView.addItemDecoration(headersDecoration);
    }

    @Override
    public void refresh() {
        reloadAds();
    }

    /**
     * Ads are placed only once the adapter exists; before that, the request is deferred by
     * clearing mContentLoaded.
     */
    private void reloadAds() {
        if (mAdapter != null) {
            tryShowInterstitial();
            registerAndShowAds();
        } else {
            mContentLoaded = false;
        }
    }

    public void registerAndShowAds() {
        // Nothing is shown or removed while the application's mIsFusionOn flag is off.
        if (!WallaSportsApplication.getInstance().mIsFusionOn) {
            return;
        }

        removeBannerAds();

        String adUnitFull = AdUtils.getFullAdUnit("main/");
        // The key is put into the shared map only for the AdLayout construction and removed right
        // after, so it is absent again once this method continues.
        WallaSportsApplication.getInstance().mAdsExtraParams.put("adUnit", MEDIA_ZONE_TV_GUIDE);
        mAdLayout = new AdLayout(adUnitFull,
                WallaSportsApplication.getInstance(),
                WallaSportsApplication.getInstance().mAdsExtraParams, WallaSportsApplication.getInstance().getPermutive());
        WallaSportsApplication.getInstance().mAdsExtraParams.remove("adUnit");

        loadNextInterstitial();
        // The list banner and the floating banner both use the AdLayout built above.
        trySetBanners(mAdLayout);
        trySetFloating(mAdLayout);
    }

    private void trySetFloating(AdLayout adLayout) {
        // The floating container is null once the view bindings are cleared; then no floating ad
        // is requested.
        if (mFloatingBanner == null) {
            return;
        }
        String adType = AdSettings.TYPE_FLOATING;
        AdModel adModel = AdSettingsManager.getInstance().getAdSettings().getAdByTypeOrNull(adType);
        WallaAdListener listener = new WallaAdListener(){
            @Override
            public void onAdLoaded(AdManagerAdView view) {
                super.onAdLoaded(view);
                // Each loaded floating view is handed to addBannerAd after the base listener has
                // handled it.
                addBannerAd(view);
            }
        };
        adLayout.registerForAdsInline(listener, adModel, mFloatingBanner, getActivity());
    }

    private void trySetBanners(final AdLayout adLayout) {
        String adType = AdSettings.TYPE_KING;
        AdModel adModel = AdSettingsManager.getInstance().getAdSettings().getAdByTypeOrNull(adType);

        // mAdapter is non-null on both paths that reach here: reloadAds checks it, and the
        // response handler calls setData first. The banner is inserted only when
        // imTheCurrentFragment(1) holds and the list is not empty.
        if (imTheCurrentFragment(1) && mAdapter.getItemCount() > 0) {
            mAdapter.addBannerAd(adLayout, adModel);
        }
    }

}
