/*
 * Binds the four view fields of BroadcastsFragment to views found in the inflated layout and
 * clears them again on unbind. ButterKnife.bind in BroadcastsFragment reaches this binding, and
 * unbind may run only once per binding.
 */
package com.solledex.wallasports.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solledex.wallasports.R;

public class BroadcastsFragment_ViewBinding implements Unbinder {
  private BroadcastsFragment target;

  @UiThread
  public BroadcastsFragment_ViewBinding(BroadcastsFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class; the quoted
    // field name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.broadcast_items, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'mProgressContainer'", RelativeLayout.class);
    target.mFloatingBanner = Utils.findRequiredViewAsType(source, R.id.floating_banner, "field 'mFloatingBanner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastsFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so code such as trySetFloating has to
    // check them before use.
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mProgressContainer = null;
    target.mFloatingBanner = null;
  }
}
