/*
 * Shows a URL in an in-app WebView and decides what happens to each navigation the loaded page
 * attempts. onCreate reads the intent extras, sends a page view and binds the views. init then
 * checks the network, styles the toolbar by WebViewType, configures the WebView and loads the URL.
 * The client installed by setDefaultWebViewClient routes special URLs to app handlers or external
 * apps and toggles the progress overlay. Back and the toolbar home button step back through web
 * history before leaving the screen.
 */
package com.solledex.wallasports.ui.activities;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.logger.Logger;
import com.solledex.wallasports.R;
import com.solledex.wallasports.WallaSportsApplication;
import com.solledex.wallasports.app_settings.settings.Settings;
import com.solledex.wallasports.app_settings.settings.SettingsManager;
import com.solledex.wallasports.ui.base.activity.BaseWallaActivity;
import com.solledex.wallasports.utils.Dialogs;
import com.solledex.wallasports.utils.Enums;
import com.solledex.wallasports.utils.Helpers;
import com.solledex.wallasports.utils.Navigator;
import com.lorlemex.helpers.volleyExtension.VolleySingleton;
import com.solledex.wallasports.utils.WallaUrlScheme;

public class WebViewScreen extends BaseWallaActivity {

    /**
     * Intent extra keys read by getExtras; ARG_WEBVIEW_TYPE carries an ordinal of
     * Enums.WebViewType, not its name.
     */
    public static final String ARG_URL = "url";
    public static final String ARG_NAME = "name";
    public static final String ARG_ENAME = "ename";
    public static final String ARG_WEBVIEW_TYPE = "webview_type";

    private Context mContext;
    protected Dialogs mDialogs = null;
    private Toolbar mToolBar;

    private WebView mWebView;
    private RelativeLayout mProgressContainer;

    private String mUrl;
    private String mName;
    private String mEname;
    private Enums.WebViewType mWebviewType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_screen);
        mContext = this;
        mDialogs = new Dialogs();
        // Order matters here. getExtras fills mUrl, mName, mEname and mWebviewType before
        // sendAnalytics and init read them, and initViews sets mWebView and mToolBar before init
        // uses them.
        getExtras();
        sendAnalytics();
        initViews();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from destroying the WebView is swallowed so activity teardown still
        // completes.
        try {
            mWebView.destroy();
        } catch (Exception ignored) {
        }
    }

    //set back button animations
    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the WebView has no page history left; the slide
        // transition is applied only on that exit.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }


    private void getExtras() {
        mUrl = getIntent().getStringExtra(ARG_URL);
        mEname = getIntent().getStringExtra(ARG_ENAME);
        mName = getIntent().getStringExtra(ARG_NAME);
        // The extra is an index into values(), and a missing extra defaults to Regular. A value
        // outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException, so senders must
        // pass a WebViewType's ordinal().
        mWebviewType = Enums.WebViewType.values()[getIntent().getIntExtra(ARG_WEBVIEW_TYPE, Enums.WebViewType.Regular.ordinal())];
    }

    private void sendAnalytics() {
        WallaSportsApplication.getInstance().sendGoogleAnalyticsPageView(mEname);
    }

    private void initViews() {
        mWebView = (WebView) findViewById(R.id.webview);
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        mProgressContainer = (RelativeLayout) findViewById(R.id.progress_container);
        setSupportActionBar(mToolBar);
        final ImageView refreshIcon = (ImageView) mToolBar.findViewById(R.id.actionbar_reload);
        if (refreshIcon != null) {
            refreshIcon.setOnClickListener(v -> {
                Animation rotation = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
                // A repeat count of 2 plays the rotation three times in all; the spin is not tied
                // to when the reload finishes.
                rotation.setRepeatCount(2);
                refreshIcon.startAnimation(rotation);
                mWebView.reload();
            });
        }
        ProgressBar pBar = (ProgressBar) mProgressContainer.findViewById(R.id.progress_bar);

        // The theme-aware getColor overload exists only from API 23, so older devices use the
        // single-argument form. SRC_IN recolors the spinner's shape with the brand color.
        int color = Build.VERSION.SDK_INT < 23 ? getResources().getColor(R.color.WallaSportColor) : getResources().getColor(R.color.WallaSportColor, getTheme());
        pBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void init() {
        // When offline, init stops here, and the dialog's Retry calls init again, so the check
        // repeats until the network is back or the user picks Close.
        if (!hasNetworkConnection()) {
            return;
        }

        // Only Fab, Fab_No_Header and Title change the header; Regular and any other type keep the
        // toolbar as laid out.
        if (mWebviewType == Enums.WebViewType.Fab) {
            setFabHeaderElements();
        } else if (mWebviewType == Enums.WebViewType.Fab_No_Header) {
            setNoHeaderValues();
        } else if (mWebviewType == Enums.WebViewType.Title) {
            setHeaderWithTitle();
        }

        // Debug mode on for Chrome Inspector - Remote Debugging (debuggable builds)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        mWebView.setFocusable(true);
        mWebView.setFocusableInTouchMode(true);
        // Page scripts and DOM storage are enabled, so script-driven navigations reach the URL
        // handling in setDefaultWebViewClient.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setFocusableInTouchMode(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Before Lollipop, the WebView starts out not focusable in touch mode. The first ACTION_UP
        // while it is unfocused requests focus and restores touch-mode focus, and returning false
        // leaves the event for the WebView's own handling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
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
        }

        // The client is installed before loadUrl so that the first page's onPageStarted shows the
        // overlay. The initial loadUrl does not pass through shouldOverrideUrlLoading.
        setDefaultWebViewClient();
        Helpers.setWebViewUserAgent(mWebView);
        mWebView.loadUrl(mUrl);
    }

    private boolean hasNetworkConnection() {
        if (!WallaSportsApplication.getInstance().isNetworkAvail()) {
            mDialogs.getNetworkErrorDialog(this, buttonClicked -> {
                switch (buttonClicked) {
                    case Retry: {
                        init();
                    }
                    break;
                    case Close: {
                        WebViewScreen.this.finish();
                    }
                    break;
                }
            }).show();
            return false;
        } else {
            return true;
        }
    }

    private void setFabHeaderElements() {
        Settings settings = SettingsManager.getInstance().getSettings();
        // Both settings values are tested with isEmpty(), so they must be non-null strings; an
        // empty value skips that part of the styling.
        final String headerColor = settings.getFabIconHeaderColor();
        final String iconUrl = settings.getFabIconHeaderUrl();
        if (!iconUrl.isEmpty()) {
            VolleySingleton.getInstance().getImageLoader().get(iconUrl, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Volley's ImageLoader may call onResponse at once with a null bitmap while
                    // the download is pending, and again once the image arrives, so null responses
                    // are ignored.
                    if (response.getBitmap() == null) {
                        return;
                    }
                    ImageView headerImgView = (ImageView) mToolBar.findViewById(R.id.actionbar_title_image);
                    headerImgView.setImageBitmap(response.getBitmap());
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
        if (!headerColor.isEmpty()) {
            // parseColor accepts forms such as #RRGGBB or #AARRGGBB, for example #1A2B3C; any
            // other format throws IllegalArgumentException.
            mToolBar.setBackgroundColor(Color.parseColor(headerColor));
        }
    }

    private void setNoHeaderValues() {
        // Hides the app bar and gives the content container fresh full-size params with zero
        // margins, replacing those from the layout file. This requires webview_container's parent
        // to be a CoordinatorLayout.
        findViewById(R.id.appbar).setVisibility(View.GONE);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.webview_container);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(params);
    }

    private void setHeaderWithTitle() {
        // Swaps the toolbar logo for a text title. A missing ARG_NAME extra leaves mName null, and
        // the title then shows nothing.
        findViewById(R.id.actionbar_title_image).setVisibility(View.GONE);
        TextView tv = (TextView) findViewById(R.id.actionbar_title);
        tv.setVisibility(View.VISIBLE);
        tv.setText(mName);
    }

    private void setDefaultWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.l("shouldOverrideUrlLoading: " + url);

                // While offline, every navigation is dropped before any other check runs.
                if (!GeneralUtils.isNetworkAvail(mContext)) {
                    Logger.l("network not avail");
                    return true;
                }
                if (url == null) {
                    return false;
                }

                if (url.contains("page-resize")) {
                    return true;
                }


                // This exact URL hides the progress overlay and shows the WebView without waiting
                // for onPageFinished.
                if (url.equals("wallawebview://removeWebviewLoader")) {
                    hideProgressBar();
                    return true;
                }


                // this will open phone, mail, store, sms and map links outside the web view
                if (url.contains("tel:") ||
                        url.contains("mailto:") ||
                        url.contains("market:") ||
                        url.contains("sms:") ||
                        url.contains("geo:") ||
                        url.contains("mms:")) {
                    Navigator.openExternalUrl(WebViewScreen.this, url);
                    return true;
                }

                // this will close the web view
                if (url.equals("wallasports://backpressed")) {
                    WebViewScreen.this.finish();
                    return true;
                }

                // Item links on the fixed sports host, or on the item domain from the custom-tab
                // settings, open as in-app item screens. Ad-click redirect URLs that contain those
                // hosts skip both checks.
                if (url.contains("sports.solledex.co.il/item") && !url.contains("adclick.g.doubleclick")) {
                    Helpers.openItemSchemeFromUrl(WebViewScreen.this, url);
                    return true;
                }

                if (url.contains(SettingsManager.getInstance().getSettings().getCustomTab().getItemDomain()) && !url.contains("adclick.g.doubleclick")) {
                    Helpers.openItemSchemeFromUrl(WebViewScreen.this, url);
                    return true;
                }


                // App deep links go to the scheme parser with the notification flag set to false.
                if (url.startsWith("walla://")) {
                    WallaUrlScheme.getInstance().schemeParse(url, mContext, false);
                    return true;
                }

                // Remaining http and https URLs open outside the app. Because the method then
                // returns true, these page navigations are not followed inside this WebView, and
                // URLs with other schemes are simply dropped.
                if (url.startsWith("http")) {
                    Navigator.openExternalUrl(WebViewScreen.this, url);

                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The home-as-up arrow appears once a page finishes loading. Exceptions from the
                // action bar or the views are swallowed.
                try {
                    WebViewScreen.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    hideProgressBar();
                } catch (Exception ignored) {
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start, including a reload, shows the overlay again. It is hidden by
                // onPageFinished or by the removeWebviewLoader URL.
                showProgressBar();
            }
        });
    }

    public boolean webCanGoBack() {
        if (mWebView != null) {
            return mWebView.canGoBack();
        }
        return false;
    }

    private void hideProgressBar() {
        mProgressContainer.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
    }

    private void showProgressBar() {
        mProgressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like back, including stepping through web history first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }


}
