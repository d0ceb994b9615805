/*
 * Shows one item in a WebView and connects the page to the app. setUp resolves the item's vertical
 * and category summaries and picks a page URL template by item kind. When the network is
 * available, it sets up the WebView with cookies, JavaScript bridges, a URL-routing client and a
 * fullscreen-video chrome client, then loads the page once. Each page start restarts the load
 * timer and runs the interstitial ad flow. Page finish, or the page's own loader signal, reveals
 * the WebView, reports load time once and stops the swipe refresh. The first load also fetches the
 * item's tags and sends a Permutive pageview, whose subscription lives in compositeDisposable
 * until onDestroy.
 */
package com.solledex.wallasports.play_by_play;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.helpers.ShareHelper;
import com.lorlemex.logger.Logger;
import com.permutive.android.EventProperties;
import com.permutive.android.EventTracker;
import com.permutive.android.Permutive;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.analytics.AnalyticsWebInterface;
import com.solledex.wallasports.api.WallaAPI;
import com.solledex.wallasports.app_settings.ad_settings.AdSettingsManager;
import com.solledex.wallasports.app_settings.ad_settings.AdUtils;
import com.solledex.wallasports.app_settings.ad_settings.listeners.FullscreenAdListener;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdLayout;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdModel;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdSettings;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.network.RetrofitManager;
import com.solledex.wallasports.network.responses.item_tags.ItemTag;
import com.solledex.wallasports.objects.Item;
import com.solledex.wallasports.objects.SubVerticalSummary;
import com.solledex.wallasports.objects.VerticalSummary;
import com.solledex.wallasports.ui.base.activity.BaseWallaActivity;
import com.solledex.wallasports.utils.Consts;
import com.solledex.wallasports.utils.Dialogs;
import com.solledex.wallasports.utils.Helpers;
import com.solledex.wallasports.utils.Navigator;
import com.solledex.wallasports.utils.WallaUrlScheme;
import com.solledex.wallasports.webinterfaces.item.ItemScreenWebInterface;
import com.solledex.wallasports.webinterfaces.item.ItemWebInterface;

import il.co.solledex.wcl.utils.RxUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

public class BaseItemScreen extends BaseWallaActivity {

    /**
     * Supplied by setUp; the lifecycle overrides below act on it and stay null-tolerant only where
     * they check or catch.
     */
    private WebView mWebView;
    private BaseItemCallbacks baseItemCallbacks;
    /**
     * Created in initWebView; pauseYoutube calls its onHideCustomView to leave fullscreen video.
     */
    private WebChromeClient mWebChromeClient = null;
    private Item mItem;
    /**
     * Looked up through WallaAPI by the item's vertical ID; when null, the category and new-media
     * lookups are skipped and registerAndShowAds does nothing.
     */
    private VerticalSummary mCurrVerticalSummary;
    /**
     * Category of the current vertical matching item.PathID; its NewMedia becomes the ad unit and
     * its ID the category_id ad parameter.
     */
    private SubVerticalSummary mCategorySummary;
    /**
     * Read from the application's vertical map and replaced by the default when it lacks Domain or
     * NewMedia; supplies the page domain, the Permutive domain and the NewMedia passed to video
     * playback.
     */
    private VerticalSummary mVerticalSummary;
    /**
     * Page URL built in setUp; it is also the cookie target, and navigations that decode to it are
     * reloaded into the WebView.
     */
    private String mUrl = "";
    private SwipeRefreshLayout mSwipeLayout;
    private String mAdUnit;
    /**
     * Holds the start timestamp until endLoadingTime overwrites it with the elapsed milliseconds.
     */
    private long mLoadingTime;
    /**
     * Keeps the load-time event to one send per screen, although pageDoneLoading can be reached
     * from several paths.
     */
    private boolean mLoadingTimeSend;
    /**
     * NewMedia of the sub-vertical or sub-category matching the item's ParentId, else the
     * vertical's own.
     */
    private String mNewMedia;
    /**
     * Non-null exactly while a fullscreen view from the page is shown; a second onShowCustomView
     * is refused while it is set.
     */
    private View mCustomView;
    private FrameLayout mCustomViewContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Main layout, hidden while fullscreen and put back with setContentView in onHideCustomView.
     */
    private RelativeLayout mContentView;

    /**
     * Holds the Permutive tag subscription so onDestroy can dispose it before the screen is gone.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onResume() {
        super.onResume();

        // mWebView stays null until setUp runs.
        if(mWebView != null){
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();


        // WebView.onPause is invoked by reflection; any exception, including one from a null
        // mWebView, is printed instead of propagated.
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(mWebView, (Object[]) null);

        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        try {
            // The WebView is detached from its parent before destroy; any failure is printed and
            // the finally block still runs super.onDestroy.
            ViewGroup parentLayout = (ViewGroup) mWebView.getParent();
            parentLayout.removeView(mWebView);
            if (mWebView.getChildCount() > 0) {
                mWebView.removeAllViews();
                mWebView.destroy();
            } else if (mWebView != null) {
                mWebView.destroy();
            }
            if(compositeDisposable != null && !compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves fullscreen video first so the content view and portrait orientation are restored
        // before navigating.
        pauseYoutube();
        if (baseItemCallbacks != null) {
            baseItemCallbacks.goBack();
        } else {
            finish();
        }
    }

    /**
     * Implemented by the screen's owner: pageDoneLoading calls hideProgressBar, the page bridge
     * calls updateCommentsCounter and onBackPressed calls goBack.
     */
    public interface BaseItemCallbacks {
        void updateCommentsCounter(int amount);
        void hideProgressBar();
        void goBack();
    }

    /**
     * Resolves mVerticalSummary from the application's map, falling back to the default summary; a
     * missing map finishes the activity instead.
     */
    private void setVerticalDetails() {
        if (WallaSportsApplication.getInstance().getWallaApi().mHashMapVerticalSummaries == null) {
            finish();
            return;
        }

        // Keyed by the item's VerticalID, or by "3" when the item has none (see
        // getVerticalIdForItem).
        mVerticalSummary = WallaSportsApplication.getInstance().getWallaApi().mHashMapVerticalSummaries.get(getVerticalIdForItem(mItem));

        // Domain is needed for the URL format and NewMedia for video playback, so a partial
        // summary is replaced as a whole.
        if (mVerticalSummary == null || mVerticalSummary.Domain == null || mVerticalSummary.NewMedia == null) {
            setDefaultVerticalSummary();
        }

        mAdUnit = "";
        // The category's ad unit wins over the vertical's. When both are null, mAdUnit stays "".
        // setUp assigns both before this call.
        if (mCategorySummary != null) {
            mAdUnit = mCategorySummary.NewMedia;
        } else if (mCurrVerticalSummary != null) {
            mAdUnit = mCurrVerticalSummary.NewMedia;
        }
    }

    /**
     * Default summary with a fixed sports domain and the "sports" NewMedia key.
     */
    public void setDefaultVerticalSummary() {
        mVerticalSummary = new VerticalSummary();
        mVerticalSummary.Domain = "sports.solledex.co.il";
        mVerticalSummary.NewMedia = "sports";
    }

    /**
     * Entry point the owner calls once the views exist. It fills fields, resolves summaries, sends
     * an analytics page view, builds mUrl, then sets up the WebView unless the offline dialog
     * takes over.
     */
    public void setUp(WebView mWebView, SwipeRefreshLayout swipeLayout, Item item, BaseItemCallbacks baseItemCallbacks) {
        this.mWebView = mWebView;
        this.baseItemCallbacks = baseItemCallbacks;
        this.mSwipeLayout = swipeLayout;
        this.mItem = item;
        mCurrVerticalSummary = WallaAPI.getInstance().getVerticalSummary(getVerticalIdForItem(item));
        if (mCurrVerticalSummary != null) {
            // The category is matched by the item's PathID, while setNewMedia matches by ParentId.
            mCategorySummary = mCurrVerticalSummary.getCategory(item.PathID);
            setNewMedia();
        }
        setVerticalDetails();
        // Page-view label example: PathID "12" and ID "345" give "pathID=12_itemID=345".
        WallaSportsApplication.getInstance().sendGoogleAnalyticsPageView(String.format("pathID=%s_itemID=%s", item.PathID, item.ID));
        if (item == null) {
            return;
        }

        // Repeats the fallback so mVerticalSummary.Domain is non-null for the format below.
        if (mVerticalSummary == null || mVerticalSummary.Domain == null || mVerticalSummary.NewMedia == null) {
            setDefaultVerticalSummary();
        }
        // Template priority: writer page whenever WriterID is set, then blog, then quote,
        // otherwise article.
        String url;
        if (item.WriterID != null) {
            url = SettingsManager.getInstance().getSettings().getWriterWebviewUrl();
        } else if (item.isBlog()) {
            url = SettingsManager.getInstance().getSettings().getBlogWebviewUrl();
        } else if (item.isQuote()) {
            url = SettingsManager.getInstance().getSettings().getQuoteWebviewUrl();
        } else {
            url = SettingsManager.getInstance().getSettings().getArticleWebviewUrl();
        }
        // The domain fills the first %s and the writer ID or item ID the second; a template
        // "%s/item/%s" with domain "x" and ID "42" gives "x/item/42".
        mUrl = String.format(url, mVerticalSummary.Domain, item.WriterID != null ? item.WriterID : item.ID);
        // When offline the dialog takes over and the page is not built. Retry checks the network
        // again and then builds the page for mUrl.
        if (checkNetwork()) return;
        initWebView();
    }

    /**
     * Scans sub-verticals in order. The first whose ID equals the item's ParentId wins; otherwise
     * the first whose getSubCategory finds ParentId wins; with no match the vertical's own
     * NewMedia is used. setUp calls it only with mCurrVerticalSummary set.
     */
    private void setNewMedia() {
        if (mCurrVerticalSummary != null && mCurrVerticalSummary.SubVerticals != null) {
            for (int i = 0; i < mCurrVerticalSummary.SubVerticals.size(); ++i) {
                SubVerticalSummary subVerticalSummary = mCurrVerticalSummary.SubVerticals.get(i);
                if (subVerticalSummary.ID.equals(mItem.ParentId)) {
                    mNewMedia = mCurrVerticalSummary.SubVerticals.get(i).NewMedia;
                    return;
                } else {
                    SubVerticalSummary localSubVerticalSummary = subVerticalSummary.getSubCategory(mItem.ParentId);
                    if (localSubVerticalSummary != null) {
                        mNewMedia = subVerticalSummary.getSubCategory(mItem.ParentId).NewMedia;
                        return;
                    }
                }
            }
        }
        mNewMedia = mCurrVerticalSummary.NewMedia;
    }

    private void initWebView() {
        // Kept hidden until pageDoneLoading shows it, so the page is not seen while it is still
        // loading.
        mWebView.setVisibility(View.GONE);
        // Remote content debugging is turned on only for debuggable builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        Helpers.setWebViewUserAgent(mWebView);
        // The cookies are set for mUrl before loading, so the first page request already carries
        // the app name, app version and advertiser ID.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setCookie(mUrl, "app_name=" + getString(R.string.app_name_dfp));
        CookieManager.getInstance().setCookie(mUrl, "app_version=" + GeneralUtils.getAppVersion(WallaSportsApplication.getInstance()));
        // The literal "null" is sent when the preference is missing or empty, or reading it
        // throws.
        String advertisingId = "null";
        try {
            advertisingId = WallaSportsApplication.getInstance().getSharedPrefs().getPrefString("pref_key_advertising_id", "null");
            if (advertisingId == null || advertisingId.isEmpty()) {
                advertisingId = "null";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        CookieManager.getInstance().setCookie(mUrl, "advertiser_id=" + advertisingId);


        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The WebView becomes focusable in touch mode only after a touch ends on it; returning
        // false leaves the event to the WebView's own handling.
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
        // The bridges are added only on API 17 and above, where JavaScript sees only methods
        // annotated for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The second argument is the global object name the page's scripts call.
            mWebView.addJavascriptInterface(new AnalyticsWebInterface(this), "AnalyticsWebInterface");
            mWebView.addJavascriptInterface(new ItemWebInterface(new ItemScreenWebInterface() {

                @Override
                public void onRemoveLoaderCalled() {
                    System.out.println("onRemoveLoaderCalled");
                    // Bridge methods run on the WebView's JavaScript thread; the views change on
                    // the UI thread.
                    runOnUiThread(() -> pageDoneLoading());
                }

                @Override
                public void onWhatsappShareClicked() {
                    Helpers.shareItem(BaseItemScreen.this, mItem, ShareHelper.ShareItemType.whatsappSports);
                }

                @Override
                public void onFacebookShareClicked() {
                    Helpers.shareItem(BaseItemScreen.this, mItem, ShareHelper.ShareItemType.facebookSports);
                }

                @Override
                public void onGeneralShareClicked() {
                    Helpers.shareItem(BaseItemScreen.this, mItem, ShareHelper.ShareItemType.generalSports);
                }

                @Override
                public void onCommentsCounterUpdate(int amount) {
                    // Unlike onRemoveLoaderCalled, the count is handed to the callback without
                    // switching threads.
                    baseItemCallbacks.updateCommentsCounter(amount);
                }

                @Override
                public void onPauseSwipe(int delays) {
                    //not needed here
                }

                @Override
                public void onResumeSwipe(int delays) {
                    //not needed here
                }

                @Override
                public void setPullToRefreshEnabled(boolean isEnabled) {
                    // post runs the enable change on the swipe layout's UI thread.
                    mSwipeLayout.post(() -> mSwipeLayout.setEnabled(isEnabled));
                }
            }), "ItemWebInterface");
        }


        // The routing client is set before loadUrl at the end, so the first navigation already
        // goes through it.
        setDefaultWebViewClient();

        final FrameLayout.LayoutParams LayoutParameters = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mWebChromeClient = new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one fullscreen view at a time; a second request is declined at once through
                // its own callback.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                // The content view is swapped for a black, full-size container holding the page's
                // video view, in landscape; onHideCustomView reverses each step.
                mContentView = findViewById(R.id.main_content);
                mContentView.setVisibility(View.GONE);
                mCustomViewContainer = new FrameLayout(BaseItemScreen.this);
                mCustomViewContainer.setLayoutParams(LayoutParameters);
                mCustomViewContainer.setBackgroundColor(Color.parseColor("#000000"));
                view.setLayoutParams(LayoutParameters);
                mCustomViewContainer.addView(view);
                mCustomView = view;
                mCustomViewCallback = callback;
                mCustomViewContainer.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(mCustomViewContainer);
            }

            @Override
            public void onHideCustomView() {
                // Removes the video view, tells the WebView through the stored callback, then
                // restores the content view and portrait orientation.
                if (mCustomView == null) {
                    return;
                } else {
                    mCustomView.setVisibility(View.GONE);
                    mCustomViewContainer.removeView(mCustomView);
                    mCustomView = null;
                    mCustomViewContainer.setVisibility(View.GONE);
                    mCustomViewCallback.onCustomViewHidden();
                    mContentView.setVisibility(View.VISIBLE);
                    setContentView(mContentView);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        };

        mWebView.setWebChromeClient(mWebChromeClient);

        // loadUrl does nothing once the WebView has a URL, so a later Retry does not reload the
        // page or resend the Permutive event.
        loadUrl();
    }

    /**
     * Returns true after showing the error dialog when offline. Close finishes the activity; Retry
     * calls this again, which shows a new dialog while still offline and otherwise builds the
     * page.
     */
    private boolean checkNetwork() {
        if (!WallaSportsApplication.getInstance().isNetworkAvail()) {
            new Dialogs().getNetworkErrorDialog(this, dialogButtonClicked -> {
                switch (dialogButtonClicked) {
                    case Close:
                        finish();
                        break;
                    case Retry:
                        if (!checkNetwork()) initWebView();
                        break;
                    default:
                        break;
                }
            }).show();
            return true;
        }
        return false;
    }

    private void setDefaultWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.l("shouldOverrideUrlLoading: " + url);
                // While offline, navigations are dropped.
                if (!Helpers.isNetworkAvail(BaseItemScreen.this)) {
                    Logger.l("network not avail");
                    return true;
                }
                try {
                    // Compared after decoding so an encoded form of mUrl still matches; malformed
                    // escapes fall through to the checks below.
                    if (URLDecoder.decode(url, "UTF-8").equals(mUrl)) {
                        mWebView.loadUrl(mUrl);
                        return true;
                    }
                } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
                }
                if (url == null) {
                    return false;
                } else if (url.equals("wallawebview://removeWebviewLoader")) {
                    pageDoneLoading();
                    return true;
                } else if (url.startsWith("walla://playvideo")) {
                    mIsPlayVideoPressed = true;
                    final HashMap<String, String> urlParams = GeneralUtils.paramsUrlSpliter(url);
                    WallaSportsApplication.getInstance().playVideoScheme(BaseItemScreen.this, urlParams, mVerticalSummary.NewMedia, mItem.ProviderId, mItem.WebUrl);
                    mWebView.onPause();
                    return true;
                } else if (url.contains("page-resize")) {
                    return true;
                } else if (url.contains("sports.solledex.co.il/item") && !url.contains("adclick.g.doubleclick")) {
                    Helpers.openItemSchemeFromUrl(BaseItemScreen.this, url);
                    return true;
                } else if (url.contains(SettingsManager.getInstance().getSettings().getCustomTab().getItemDomain()) && !url.contains("adclick.g.doubleclick")) {
                    Helpers.openItemSchemeFromUrl(BaseItemScreen.this, url);
                    return true;
                } else if (url.startsWith("walla://")) {
                    WallaUrlScheme.getInstance().schemeParse(url, BaseItemScreen.this, false);
                    return true;
                }

                // Remaining http and https links open outside the app; any other scheme is
                // dropped.
                if (url.startsWith("http")) {
                    Navigator.openExternalUrl(BaseItemScreen.this, url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Text is resized one step above the stored size on every page finish; a stored
                // size of 2 calls resize(3).
                int textSize = Helpers.getTextSize();
                changeWebViewFont(textSize + 1);
                pageDoneLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start, including an in-WebView reload of mUrl, restarts the timer and
                // runs the ad flow.
                super.onPageStarted(view, url, favicon);
                startLoadingTime();
                registerAndShowAds();
            }
        });
    }

    /**
     * Runs the page's resize script over elements with the article-content class, with size
     * filling %d.
     */
    public void changeWebViewFont(int size) {
        if (mWebView != null) {
            mWebView.loadUrl(String.format("javascript:Walla.TextResize.init(document.getElementsByClassName('article-content')).resize(%d)", size));
        }
    }

    public void openComments() {
        if (mWebView != null) {
            // Calls the page's script to open its talkbacks section.
            mWebView.loadUrl("javascript:Walla.openTalkbacks()");
        }
    }

    /**
     * Returns true only when fullscreen video was showing and has been closed.
     */
    public boolean pauseYoutube() {
        if (mCustomViewContainer != null && mCustomViewContainer.getVisibility() == View.VISIBLE) {
            mWebChromeClient.onHideCustomView();
            return true;
        }
        return false;
    }

    /**
     * The null-URL guard makes the page load and Permutive event happen only for the first load.
     */
    public void loadUrl() {
        if (mWebView.getUrl() == null) {
            mWebView.loadUrl(mUrl);
            sendPermutiveEvent();
        }
    }

    public void startLoadingTime() {
        mLoadingTime = System.currentTimeMillis();
    }

    /**
     * Elapsed time is now minus the start, capped at 10000 ms: a start at 1000 and an end at 13500
     * gives 12500, which is sent as 10000. It is sent at most once, and only when the vertical has
     * a NewMedia.
     */
    public void endLoadingTime() {
        mLoadingTime = System.currentTimeMillis() - mLoadingTime;
        WallaAPI api = WallaSportsApplication.getInstance().getWallaApi();
        if (api == null) {
            return;
        }
        VerticalSummary vertical = api.getVerticalSummary(getVerticalIdForItem(mItem));
        if (!mLoadingTimeSend && vertical != null && vertical.NewMedia != null) {

            mLoadingTimeSend = true;
            // The label is Consts.ANALYTICS_ITEM filled with NewMedia, PathID and item ID, and it
            // is prefixed with "Loading_ms_" below.
            String measurementString = String.format(Consts.ANALYTICS_ITEM, vertical.NewMedia, mItem.PathID, mItem.ID);
            mLoadingTime = mLoadingTime >= 10000 ? 10000 : mLoadingTime;
            WallaSportsApplication.getInstance().sendGoogleAnalyticsTimingEvent("Loading", "item", String.format("Loading_ms_%s", measurementString), mLoadingTime);
        }
    }

    /**
     * Runs only when the fusion flag is on and the current vertical is known. It shows the loading
     * indicator and builds an AdLayout for the "main/" ad unit with this item's targeting.
     */
    private void registerAndShowAds() {
        if (!WallaSportsApplication.getInstance().mIsFusionOn)
            return;
        if (mCurrVerticalSummary == null) {
            return;
        }
        showInterstitialLoading();

        // The item's keys go into the shared application map only while the AdLayout is built.
        // They are removed right afterwards so the map is left without them.
        WallaSportsApplication.getInstance().mAdsExtraParams.put("vertical_id", mItem.getVerticalId());

        // category_id is empty when no category matched the item's PathID.
        WallaSportsApplication.getInstance().mAdsExtraParams.put("category_id", mCategorySummary != null ? mCategorySummary.ID : "");

        WallaSportsApplication.getInstance().mAdsExtraParams.put("item_id", mItem.ID);
        WallaSportsApplication.getInstance().mAdsExtraParams.put("adUnit", mAdUnit);
        final AdLayout adLayout = new AdLayout(AdUtils.getFullAdUnit("main/"), WallaSportsApplication.getInstance(), WallaSportsApplication.getInstance().mAdsExtraParams, WallaSportsApplication.getInstance().getPermutive());
        WallaSportsApplication.getInstance().mAdsExtraParams.remove("adUnit");
        WallaSportsApplication.getInstance().mAdsExtraParams.remove("vertical_id");
        WallaSportsApplication.getInstance().mAdsExtraParams.remove("category_id");
        WallaSportsApplication.getInstance().mAdsExtraParams.remove("item_id");
        trySetInterstitial(adLayout);
    }

    /**
     * Shows the interstitial held by the application, if any. After it is dismissed or fails, the
     * held ad is cleared and the next one is preloaded. Without one, it preloads at once. The
     * loading indicator is hidden on both paths.
     */
    private void trySetInterstitial(final AdLayout adLayout) {
        if (WallaSportsApplication.getInstance().mSponsorshipAd != null) {
            hideInterstitialLoading();
            WallaSportsApplication.getInstance().mSponsorshipAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);

                    // Cleared so the same ad object is not shown again.
                    WallaSportsApplication.getInstance().mSponsorshipAd = null;
                    loadNextInterstitial(adLayout);

                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    WallaSportsApplication.getInstance().mSponsorshipAd = null;
                    loadNextInterstitial(adLayout);

                }

            });
            WallaSportsApplication.getInstance().mSponsorshipAd.show(BaseItemScreen.this);
        } else {
            hideInterstitialLoading();
            loadNextInterstitial(adLayout);
        }
    }

    private void loadNextInterstitial(AdLayout adLayout) {
        // The interstitial model comes from the ad settings and may be null; a loaded ad is stored
        // in the application for the next page start to show.
        AdModel adFused = AdSettingsManager.getInstance().getAdSettings().getAdByTypeOrNull(AdSettings.TYPE_INTERSTITIAL);
        adLayout.registerForInterstitialAd(new FullscreenAdListener() {
            @Override
            public void onAdLoaded(AdManagerInterstitialAd adManagerInterstitialAd) {
                super.onAdLoaded(adManagerInterstitialAd);
                WallaSportsApplication.getInstance().mSponsorshipAd = adManagerInterstitialAd;

            }
        }, adFused, BaseItemScreen.this, true);
    }

    /**
     * Reached from onPageFinished, the remove-loader URL and the bridge, so it can run more than
     * once per load; mLoadingTimeSend keeps the timing event to a single send.
     */
    private void pageDoneLoading() {
        baseItemCallbacks.hideProgressBar();
        mWebView.setVisibility(View.VISIBLE);
        endLoadingTime();
        if (mSwipeLayout != null) mSwipeLayout.setRefreshing(false);
    }

    public void sendPermutiveEvent() {
        Permutive permutive = WallaSportsApplication.getInstance().getPermutive();

        if(mItem != null && permutive != null){
            // A failed tag request becomes an empty list, so the pageview is still tracked, just
            // without editor tags.
            compositeDisposable.add(RetrofitManager.getInstance().getItemTags(mItem.ID)
                .doOnError(throwable -> Log.e("ItemFragment", "sendPermutiveEvent -> doOnError -> getItemTags error = " + throwable.getMessage()))
                .onErrorResumeNext(throwable -> Single.fromCallable(ArrayList::new))
                .compose(RxUtils.applySingleIOSchedulers())
                .subscribe(itemTags -> {
                    ArrayList<String> editorTags = new ArrayList<>();
                    // Tags with null or blank names are skipped.
                    if(itemTags != null && itemTags.size() > 0){
                        for(ItemTag itemTag : itemTags){
                            if(itemTag.name != null && !itemTag.name.trim().isEmpty()){
                                editorTags.add(itemTag.name);
                            }
                        }
                    }

                    String verticalName = "";
                    try {
                        // A missing map or entry leaves the name as "", which
                        // addPermutiveEventProperty then leaves out.
                        verticalName = Objects.requireNonNull(WallaSportsApplication.getInstance().getWallaApi().mHashMapVerticalSummaries.get(getVerticalIdForItem(mItem))).Name;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    EventTracker trackerSubscribe = permutive.eventTracker();

                    String author = mItem.WriterID;
                    String description = mItem.SubTitle;
                    String title = mItem.Title;
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
                    int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                    String domain = mVerticalSummary != null ? mVerticalSummary.Domain : null;

                    // The article object holds author and editortags, and client holds title,
                    // domain and description. The top level adds category, publisher, geo_info,
                    // isp_info and dayofweek around them.
                    EventProperties.Builder articleProperties = addPermutiveEventProperty("author", author, new EventProperties.Builder())
                            .withStrings("editortags", editorTags);

                    EventProperties.Builder clientProperties = addPermutiveEventProperty("description", description,
                            addPermutiveEventProperty("domain", domain,
                                    addPermutiveEventProperty("title", title,
                                            new EventProperties.Builder()
                                    )
                            )
                    );

                    EventProperties.Builder trackerSubscribeProperties = addPermutiveEventProperty("isp_info", EventProperties.getISP_INFO(),
                            addPermutiveEventProperty("geo_info", EventProperties.getGEO_INFO(),
                                    addPermutiveEventProperty("publisher", "walla",
                                            addPermutiveEventProperty("category", verticalName,
                                                    new EventProperties.Builder()
                                                            .with("article", articleProperties.build())
                                                            .with("client", clientProperties.build())
                                                            .with("dayofweek", dayOfWeek)
                                            )
                                    )
                            )
                    );

                    trackerSubscribe.track("Pageview", trackerSubscribeProperties.build());
                }, throwable -> Log.e("ItemFragment", "sendPermutiveEvent -> getItemTags error = " + throwable.getMessage())));
        }
    }

    /**
     * Adds the key only for a non-blank value and returns the same builder, so calls can nest; a
     * title of "  " is left out.
     */
    private EventProperties.Builder addPermutiveEventProperty(String key, String value, EventProperties.Builder eventPropertiesBuilder) {
        if (value != null && !value.trim().isEmpty()) {
            return eventPropertiesBuilder.with(key, value);
        }
        return eventPropertiesBuilder;
    }

    private String getVerticalIdForItem(Item item) {
        // Items without a VerticalID are looked up under "3".
        return item.VerticalID != null ? item.VerticalID : "3";
    }

}
