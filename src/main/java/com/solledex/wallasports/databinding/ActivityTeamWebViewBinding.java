/*
 * Holds typed references to the views of the activity_team_web_view layout: an app bar and
 * toolbar, a close button with its label, a progress bar and a WebView. It declares no bindable
 * variables, so its only job is to spare callers from looking the views up by id. The static
 * methods either inflate the layout or attach to an already inflated view, and all of them pass
 * this layout's id to ViewDataBinding.
 */
package com.solledex.wallasports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.solledex.wallasports.R;

public abstract class ActivityTeamWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton actionbarClose;

  @NonNull
  public final TextView actionbarCloseText;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This binding only exposes the view; nothing here loads a page or drives progressBar.
   */
  @NonNull
  public final WebView teamWebView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each view is assigned once here, so the fields stay fixed for the lifetime of the binding.
   */
  protected ActivityTeamWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionbarClose, TextView actionbarCloseText, AppBarLayout appbar,
      ProgressBar progressBar, WebView teamWebView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarClose = actionbarClose;
    this.actionbarCloseText = actionbarCloseText;
    this.appbar = appbar;
    this.progressBar = progressBar;
    this.teamWebView = teamWebView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTeamWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return (ActivityTeamWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeamWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeamWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, leaving the caller to place the returned root view.
    return (ActivityTeamWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_web_view, null, false, component);
  }

  public static ActivityTeamWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view tree rather than creating one, for views inflated elsewhere from
    // this layout.
    return (ActivityTeamWebViewBinding)bind(component, view, R.layout.activity_team_web_view);
  }
}
