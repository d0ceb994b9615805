/*
 * Shows a remote page in a WebView inside a fragment, picks its URL and ad zone from a type code,
 * and routes each tapped link back into the WebView, to an in-app screen or out to an external
 * browser. The factory methods store the type and an optional URL and ad unit in the arguments.
 * onCreateView builds the view once: it reads the arguments, lets setUrl overwrite them from the
 * shared settings, then initWebView sets cookies and the client and loads the page. The
 * FragmentUtils callback built in initFragmentUtils is the one place that loads mUrl, for both the
 * first load and each refresh. reloadAds and registerAndShowAds rebuild the ads from the zone and
 * unit that setUrl left in the fields.
 */
package com.solledex.wallasports.ui.fragments;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.logger.Logger;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.ad_settings.AdUtils;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdLayout;
import com.solledex.wallasports.app_settings.settings.CustomTab;
import com.solledex.wallasports.app_settings.settings.Settings;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.ui.base.fragment.BaseWallaFragment;
import com.solledex.wallasports.ui.listeners.FragmentUtils;
import com.solledex.wallasports.utils.Dialogs;
import com.solledex.wallasports.utils.Helpers;
import com.solledex.wallasports.utils.Navigator;
import com.solledex.wallasports.utils.WallaUrlScheme;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class WebViewFragment extends BaseWallaFragment {

    /**
     * Type codes read by setUrl; the two tournament types get no URL there, so they depend on a
     * URL passed through the three-argument factory.
     */
    public static final int TYPE_MAIN_LIVE_GAMES_FRAGMENT = 0;
    public static final int TYPE_MAIN_STATISTICS_FRAGMENT = 1;
    public static final int TYPE_MUNDIAL_GAME_TABLE_FRAGMENT = 2;
    public static final int TYPE_MUNDIAL_TABLES_FRAGMENT = 3;

    public static final int TYPE_CUSTOM_TAB = 4;

    private static final String EXTRA_KEY_TYPE = "type";
    private static final String EXTRA_KEY_URL = "url";
    private static final String EXTRA_KEY_AD_UNIT = "ad_unit";
    private final String MEDIA_ZONE_LIVE_GAMES = "livegames";
    private final String MEDIA_ZONE_STATISTICS = "statistics";

    @BindView(R.id.item_webview)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_container)
    RelativeLayout mProgressContainer;

    /**
     * Stays 0, the live games type, when there is no arguments bundle or it lacks the type key.
     */
    private int mType;
    private String mAdUnit = "";
    private String mMediaZone = "";

    public static WebViewFragment createInstance(int type) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_KEY_TYPE, type);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    /**
     * Builds on the one-argument factory, so getArguments is non-null here. setUrl replaces the
     * URL for types 0, 1 and 4, and replaces the ad unit for every listed type.
     */
    public static WebViewFragment createInstance(int type, String url, String adUnit) {
        WebViewFragment webViewFragment = createInstance(type);
        webViewFragment.getArguments().putString(EXTRA_KEY_URL, url);
        webViewFragment.getArguments().putString(EXTRA_KEY_AD_UNIT, adUnit);
        return webViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The refresh callback is rebuilt on every call, even when the cached root view is
        // returned below.
        initFragmentUtils();
        // The root view is kept across view recreation, so inflating, binding, reading arguments
        // and WebView setup run only while mRootView is null; onDestroyView clears it so the next
        // call builds everything again.
        if (mRootView == null) {
            mRootView = (RelativeLayout) inflater.inflate(R.layout.web_fragment, container, false);
            ButterKnife.bind(this, mRootView);
            setExtraData();
            init();
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // The WebView is detached from its parent before it is destroyed. Any exception here is
        // only printed, and the finally block still clears the root view and calls the superclass.
        try {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            int childCount = mWebView.getChildCount();
            if(childCount > 0) {
                mWebView.removeAllViews();
                mWebView.destroy();
            }else if(mWebView != null){
                mWebView.destroy();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            mRootView = null;
            super.onDestroyView();
        }
    }

    @Override
    public void refresh() {
        reloadAds();
        if (mFragmentUtils == null)
            initFragmentUtils();
        mFragmentUtils.refreshFragmentData();
    }

    private void initFragmentUtils() {
        mFragmentUtils = new FragmentUtils() {
            @Override
            public void refreshFragmentData() {
                // Loads mUrl as it is at call time, so a URL changed after setup is used on the
                // next refresh.
                if (mWebView != null)
                    mWebView.loadUrl(mUrl);
            }
        };
    }

    private void init() {
        // The steps run in order: setExtraData has already run in onCreateView, so setUrl's
        // settings values override the arguments, and initWebView comes last because it uses
        // mDialogs, the callback and the final URL.
        tryShowInterstitial();
        mDialogs = new Dialogs();
        initFragmentUtils();
        Helpers.setLoaderColor(mProgressBar, R.color.WallaSportColor);
        setUrl();
        initWebView();
    }

    private void setExtraData() {
        // With no bundle, mUrl stays null and mAdUnit stays empty; a bundle that lacks the string
        // keys sets both to null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(EXTRA_KEY_TYPE);
            mUrl = bundle.getString(EXTRA_KEY_URL);
            mAdUnit = bundle.getString(EXTRA_KEY_AD_UNIT);
        }
    }

    private void setUrl() {
        // Every listed type uses the same "main/" zone through AdUtils, while mAdUnit gets a
        // per-type value, such as "livegames" for type 0 or the custom tab's own zone for type 4.
        // An unlisted type changes nothing.
        Settings settings = SettingsManager.getInstance().getSettings();
        switch (mType) {
            case TYPE_MAIN_LIVE_GAMES_FRAGMENT:
                mUrl = settings.getApiLivegames();
                mMediaZone = AdUtils.getFullAdUnit("main/");
                mAdUnit = MEDIA_ZONE_LIVE_GAMES;
                break;
            case TYPE_MAIN_STATISTICS_FRAGMENT:
                mUrl = settings.getStatisticsPageUrl();
                mMediaZone = AdUtils.getFullAdUnit("main/");
                mAdUnit = MEDIA_ZONE_STATISTICS;
                break;
            case TYPE_MUNDIAL_GAME_TABLE_FRAGMENT:
            case TYPE_MUNDIAL_TABLES_FRAGMENT:
                mMediaZone = AdUtils.getFullAdUnit("main/");
                mAdUnit = "";
                break;
            case TYPE_CUSTOM_TAB:
                CustomTab customTab = settings.getCustomTab();
                mUrl = customTab.getUrl();
                mMediaZone =  AdUtils.getFullAdUnit("main/");
                mAdUnit = customTab.getMediaZone();
                break;
        }
    }

    private void initWebView() {
        // When offline, a dialog appears: Close finishes the host activity, or restarts the app if
        // there is none, and Retry runs this method again, which shows the dialog again while
        // still offline.
        if (!WallaSportsApplication.getInstance().isNetworkAvail()) {
            mDialogs.getNetworkErrorDialog(getContext(), res -> {
                switch (res) {
                    case Close:
                        if (getActivity() != null)
                            getActivity().finish();
                        else
                            WallaSportsApplication.getInstance().restartApplication();
                        break;
                    case Retry:
                        initWebView();
                        break;
                }
            }).show();
            return;
        }


        // Returns without loading when no URL was resolved, leaving the page blank.
        if (mWebView == null || mUrl == null)
            return;

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        Helpers.setWebViewUserAgent(mWebView);

        // Cookies are set for the page URL before the first load, so the first request already
        // carries the app name, app version and advertising id.
        CookieManager mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);
        mCookieManager.setCookie(mUrl, String.format("app_name=%s", getString(R.string.app_name_dfp)));
        mCookieManager.setCookie(mUrl, String.format("app_version=%s", GeneralUtils.getAppVersion(WallaSportsApplication.getInstance())));

        // Falls back to the literal text "null" when the stored id is missing, empty or cannot be
        // read, so the cookie always has a value.
        String idfa = "null";
        try {
            idfa = WallaSportsApplication.getInstance().getSharedPrefs().getPrefString(
                    "pref_key_advertising_id", "null");
            idfa = idfa == null || idfa.isEmpty() ? "null" : idfa;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mCookieManager.setCookie(mUrl, String.format("advertiser_id=%s", idfa));

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Touch focus is turned on at the first finger release while the WebView lacks focus;
        // returning false lets the WebView handle the touch as usual.
        mWebView.setFocusableInTouchMode(false);
        mWebView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!v.hasFocus()) {
                    v.requestFocus();
                    mWebView.setFocusableInTouchMode(true);
                }
            }
            return false;
        });
        setDefaultWebViewClient();

        mWebView.setWebChromeClient(new WebChromeClient());

        // If debug mode we enable it for debug the webviews
        if (WallaSportsApplication.getInstance().isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // First page load, through the same callback that refresh uses.
        mFragmentUtils.refreshFragmentData();
    }

    private void setDefaultWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showPullToRefresh(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.l("shouldOverrideUrlLoading: " + url);
                if (!Helpers.isNetworkAvail(getActivity())) {
                    Logger.l("network not avail");
                    return true;
                }

                try {
                    // A link that decodes to the current page URL is reloaded directly. Decoding
                    // errors are ignored, and the link goes on to the checks below.
                    String currUrl = URLDecoder.decode(url, "UTF-8");
                    if (currUrl.equals(mUrl)) {
                        mWebView.loadUrl(mUrl);
                        return true;
                    }
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                }

                CustomTab customTab;
                URL mURL;
                String currentHost;
                if (url == null) {
                    return false;
                } else if (url.equals("wallawebview://removeWebviewLoader")) {
                    showLoader(false);
                    return true;
                } else if (url.contains("page-resize")) {
                    return true;
                } else if (url.contains("sports.solledex.co.il/item") && !url.contains("adclick.g.doubleclick")) {
                    Helpers.openItemSchemeFromUrl(getActivity(), url);
                    mShouldRefreshPage = false;
                    return true;
                }

                customTab = SettingsManager.getInstance().getSettings().getCustomTab();
                if (url.contains(customTab.getItemDomain()) && !url.contains("adclick.g.doubleclick")) {
                    Helpers.openItemSchemeFromUrl(getActivity(), url);
                    mShouldRefreshPage = false;
                    return true;
                }

                try {
                    mURL = new URL(url);
                    String customTabUrl = customTab.getDomain();
                    currentHost = mURL.getHost();
                    // In case the host of the url link matches the custom tab host.
                    if (currentHost.contains(customTabUrl)) {
                        if (!url.contains("?")) {
                            url += "?";
                        } else {
                            url += "&";
                        }

                        if (!url.contains("mobile=1"))
                            url += "mobile=1";

                        if (!url.contains("platform=android"))
                            url += "&platform=android";

                        mShouldRefreshPage = false;
                        mWebView.loadUrl(url);
                        return true;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // An unparsable link returns false and is left for the WebView to load itself,
                    // except the app's walla:// links, which the branch below handles.
                    if (!url.startsWith("walla://"))
                        return false;
                }

                // App scheme links go to the scheme parser. Other http links outside the two
                // domains listed here open externally, and any link left over is swallowed by the
                // final true.
                if (url.startsWith("walla://")) {
                    WallaUrlScheme.getInstance().schemeParse(url, getContext(), false);
                    mShouldRefreshPage = false;
                    return true;
                } else if (url.startsWith("http") && !url.contains("sports.walla") &&
                        !url.contains("mundial.walla")) {
                    Navigator.openExternalUrl(getActivity(), url);
                    mShouldRefreshPage = false;
                    return true;
                }
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showPullToRefresh(false);
                showLoader(false);
                if (mABarStatusListener != null)
                    mABarStatusListener.onShowBackButton(webCanGoBack());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                showLoader(false);
            }
        });
    }

    public boolean webCanGoBack() {
        // Back is offered only when history exists and the current page is not the start URL, so
        // coming back to mUrl hides the button even if older history remains.
        return mWebView != null && mWebView.canGoBack() && !mWebView.getUrl().equals(mUrl);
    }

    public void webGoBack() {
        if (mWebView != null && mWebView.canGoBack())
            mWebView.goBack();
    }

    private void reloadAds() {
        // When a zone is already set, ads register at once. Otherwise registration is posted 500
        // ms later and reads the zone as it is by then.
        tryShowInterstitial();
        if (mMediaZone != null && !mMediaZone.isEmpty()) {
            registerAndShowAds();
        } else {
            new Handler().postDelayed(() -> registerAndShowAds(), 500);
        }
    }

    public void registerAndShowAds() {
        // Does nothing while the fusion flag is off. Otherwise it removes the old banners, adds
        // the ad unit to the shared extra params only while the AdLayout is built and removes it
        // right after so it does not stay in the shared map, then loads the next interstitial.
        if (!WallaSportsApplication.getInstance().mIsFusionOn)
            return;

        removeBannerAds();

        if (mAdUnit != null && !mAdUnit.isEmpty())
            WallaSportsApplication.getInstance().mAdsExtraParams.put("adUnit", mAdUnit);
        mAdLayout = new AdLayout(mMediaZone, WallaSportsApplication.getInstance(), WallaSportsApplication.getInstance().mAdsExtraParams, WallaSportsApplication.getInstance().getPermutive());
        WallaSportsApplication.getInstance().mAdsExtraParams.remove("adUnit");
        loadNextInterstitial();
    }

    public void showLoader(boolean bool) {
        // true shows the progress container and hides the WebView, and false does the reverse;
        // both calls use the views bound in onCreateView.
        if (bool) {
            mProgressContainer.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);

        } else {
            mWebView.setVisibility(View.VISIBLE);
            mProgressContainer.setVisibility(View.GONE);
        }

    }

}
