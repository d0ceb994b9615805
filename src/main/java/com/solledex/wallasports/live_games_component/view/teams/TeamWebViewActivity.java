/*
 * Shows a team page in a WebView, with JavaScript and DOM storage enabled, and a progress bar that
 * appears while a link loads and hides when a page finishes. onCreate reads the page URL from the
 * intent extras before initViews inflates the layout and loads it, so mTeamUrl must be set first.
 * Both WebView link callbacks route every navigation through processWebUrl. It decides per URL
 * whether to swallow it, reload the start page, keep a site link inside the WebView with a layout
 * parameter, turn a custom-scheme link into an item page, or pass an http link to Navigator.
 */
package com.solledex.wallasports.live_games_component.view.teams;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorlemex.helpers.GeneralUtils;
import com.solledex.wallasports.R;
import com.solledex.wallasports.databinding.ActivityTeamWebViewBinding;
import com.solledex.wallasports.utils.Helpers;
import com.solledex.wallasports.utils.Navigator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class TeamWebViewActivity extends AppCompatActivity {

    /**
     * Extra key shared with TeamsFragment, which puts the URL under it when starting this
     * activity.
     */
    public static final String TEAM_WEB_VIEW_URL = "team_web_view_uel";
    private ActivityTeamWebViewBinding mBinding;
    private String mTeamUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Must run before initViews, because initViews loads mTeamUrl as the first page.
        getExtras(extras);
        initViews();
    }

    private void getExtras(Bundle extras) {
        mTeamUrl = extras.getString(TEAM_WEB_VIEW_URL);
    }

    private void initViews() {
        mBinding =  DataBindingUtil.setContentView(this, R.layout.activity_team_web_view);
        mBinding.actionbarClose.setOnClickListener(view -> finish());
        mBinding.actionbarCloseText.setOnClickListener(view -> finish());
        mBinding.teamWebView.getSettings().setJavaScriptEnabled(true);
        mBinding.teamWebView.getSettings().setDomStorageEnabled(true);
        // Both overloads of shouldOverrideUrlLoading call processWebUrl, so older and newer API
        // levels take the same path. A true result stops the WebView from loading the URL itself.
        mBinding.teamWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the loading state started by showProgressBar in processWebUrl.
                hideProgressBar();
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return processWebUrl(url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return processWebUrl(request.getUrl().toString());
            }
        });

        mBinding.teamWebView.loadUrl(mTeamUrl);
    }

    @SuppressWarnings("ConstantConditions")
    private boolean processWebUrl(String url) {
        // With no network, every navigation is swallowed and the progress bar is left as it is.
        if (!Helpers.isNetworkAvail(this)) {
            return true;
        }
        try {
            // A link that decodes to the start URL is reloaded explicitly rather than followed as
            // is. A decoding error is ignored, and the URL falls through to the checks below.
            if (URLDecoder.decode(url, "UTF-8")
                    .equals(mTeamUrl)) {
                mBinding.teamWebView.loadUrl(mTeamUrl);
                return true;
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
        }

        if (url == null) {
            return false;
        }

        // Signal URL from the page asking the app to hide the loader; it is never loaded.
        if (url.equals("wallawebview://removeWebviewLoader")) {
            hideProgressBar();
            return true;
        }

        // Resize notifications are swallowed before the progress bar is shown, so they cause no
        // loading flash.
        if (url.contains("page-resize")) {
            return true;
        }

        // From here the bar stays visible until onPageFinished, or until the hide call below for
        // links that are not loaded here.
        showProgressBar();
        if (url.startsWith("walla://")) {
            return parseScheme(url);
        }
        // Site links stay in this WebView with layout=2 added to the query unless it is already
        // there, so ".../team/5" becomes ".../team/5?layout=2".
        if (url.contains("sports.solledex.co.il")) {
            Uri uri = Uri.parse(url);
            // getQueryParameter is only valid on hierarchical URIs, so opaque URIs and URLs that
            // already carry layout are loaded unchanged.
            mBinding.teamWebView.loadUrl(!uri.isHierarchical() || uri.getQueryParameter("layout") != null ? url
                    : uri.buildUpon().appendQueryParameter("layout", "2").build().toString());
            return true;
        }

        // Other http and https links open outside this screen, and any other scheme is dropped. In
        // both cases nothing loads here, so the bar is hidden again.
        if (url.startsWith("http")) {
            Navigator.openExternalUrl(this, url);
        }
        hideProgressBar();

        return true;
    }

    private void hideProgressBar() {
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.teamWebView.setVisibility(View.VISIBLE);
    }

    private void showProgressBar() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        // The WebView stays visible while the bar shows.
        mBinding.teamWebView.setVisibility(View.VISIBLE);
    }

    private boolean parseScheme(String url) {
        HashMap<String, String> params = GeneralUtils.paramsUrlSpliter(url);
        mBinding.teamWebView.loadUrl(String.format("https://sports.solledex.co.il/item/%s?layout=2", params.get("itemId")));
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the data binding when the activity is destroyed.
        mBinding.unbind();
    }
}
