/*
 * Wires MoreFragment's list, progress container and progress bar to the views under the given
 * root. unbind clears them again, so the fragment stops holding views that have been torn down.
 */
package com.solledex.wallasports.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solledex.wallasports.R;

/**
 * Binds the three views of MoreFragment by id and nulls them again on unbind.
 */
public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    // Kept so unbind can reach the same fragment; it also marks whether unbind has already run.
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is of another class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.more_items, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'mProgressContainer'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressContainer = null;
    target.mProgressBar = null;
  }
}
