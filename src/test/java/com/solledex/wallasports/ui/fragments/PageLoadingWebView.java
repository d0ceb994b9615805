package com.solledex.wallasports.ui.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The device's part: a WebView whose pages finish loading and enter its history (Robolectric's calls no client
 * callbacks and keeps no history by default). Loading the page already shown adds no entry, as on a device.
 */
@Implements(WebView.class)
public class PageLoadingWebView extends ShadowWebView {

    @Implementation
    @Override
    protected void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        performSuccessfulPageLoadClientCallbacks();
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        boolean shown = url.equals(getUrl());
        super.loadUrl(url, additionalHttpHeaders);
        if (!shown) {
            pushEntryToHistory(url);
        }
    }
}
