/*
 * Wires VerticalFragment's list, floating button, progress views and floating banner to the views
 * under the given root, and clears them in unbind. One binding serves one inflated view.
 */
package com.solledex.wallasports.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solledex.wallasports.R;

/**
 * Binds the five views of VerticalFragment by id and nulls them again on unbind.
 */
public class VerticalFragment_ViewBinding implements Unbinder {
  private VerticalFragment target;

  /**
   * source must be the inflated layout root, since every lookup below searches only beneath it.
   */
  @UiThread
  public VerticalFragment_ViewBinding(VerticalFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, so the layout must
    // hold all five ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'mRecyclerView'", RecyclerView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", ImageButton.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'mProgressContainer'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mFloatingBanner = Utils.findRequiredViewAsType(source, R.id.floating_banner, "field 'mFloatingBanner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to views of the destroyed layout.
    target.mRecyclerView = null;
    target.mFab = null;
    target.mProgressContainer = null;
    target.mProgressBar = null;
    target.mFloatingBanner = null;
  }
}
