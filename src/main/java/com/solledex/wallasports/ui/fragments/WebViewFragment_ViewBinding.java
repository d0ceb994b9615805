/*
 * Wires WebViewFragment's web view, progress bar and progress container to the views under the
 * given root, and clears them again in unbind.
 */
package com.solledex.wallasports.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solledex.wallasports.R;

/**
 * Binds the three views of WebViewFragment by id and nulls them again on unbind.
 */
public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // Throws if item_webview is absent or is not a WebView, so the layout must include it along
    // with both progress ids.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.item_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'mProgressContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // A repeated unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's fields are nulled. The WebView itself is neither stopped nor destroyed
    // here.
    target.mWebView = null;
    target.mProgressBar = null;
    target.mProgressContainer = null;
  }
}
