/*
 * An Activity that loads a URL, passed under FORCE_UPDATE_KEY in the launching intent's extras,
 * into a WebView. A progress bar stays visible until the page reaches half its load progress. If
 * the URL is null or empty, an error message is shown instead.
 */
package com.lorlemex.widgets.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import mint.lib.R;

public class ForceUpdateScreen extends Activity {
    public static final String FORCE_UPDATE_KEY = "force_update_url_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.force_update_screen);
        Bundle bundle = getIntent().getExtras();

        // With no extras at all, initWebView is not called and the layout stays as inflated,
        // progress bar included.
        if (bundle != null)
            initWebView(bundle.getString(FORCE_UPDATE_KEY));
    }

    private void initWebView(String url) {
        ProgressBar pBar = (ProgressBar) findViewById(R.id.force_update_progress_bar);

        // Both a missing key (getString returns null) and an empty string lead to the error
        // branch.
        if (url != null && !url.isEmpty()) {
            final WebView webView = (WebView)findViewById(R.id.force_update_webview);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    // Progress runs from 0 to 100, so the page is revealed at 50 or above. Later
                    // callbacks set the same visibility again, which has no further effect.
                    if (progress >= 50) {
                        pBar.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                }
            });
            webView.loadUrl(url);
        }
        else {
            TextView errMsg = (TextView)findViewById(R.id.force_update_err);
            errMsg.setVisibility(View.VISIBLE);
            pBar.setVisibility(View.GONE);
        }
    }
}
