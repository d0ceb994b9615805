/*
 * Exposes the last-games screen's empty-state text, list and progress bar as final fields, plus a
 * LastGamesViewModel slot that the layout's expressions read from. Factory methods either inflate
 * fragment_last_games or bind an existing view, and the short overloads forward DataBindingUtil's
 * default component to the ones that take it. ViewDataBinding supplies the concrete subclass,
 * which implements setViewModel and writes view state from the model.
 */
package com.solledex.wallasports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlemex.helpers.RecycleEmptyView;
import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.viewmodel.last_games.LastGamesViewModel;

public abstract class FragmentLastGamesBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyState;

  @NonNull
  public final RecycleEmptyView list;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected LastGamesViewModel mViewModel;

  protected FragmentLastGamesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyState, RecycleEmptyView list, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.list = list;
    this.progressBar = progressBar;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable LastGamesViewModel viewModel);

  @Nullable
  public LastGamesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLastGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLastGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, or whether root only lends
    // layout parameters.
    return ViewDataBinding.<FragmentLastGamesBinding>inflateInternal(inflater, R.layout.fragment_last_games, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLastGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLastGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left unattached.
    return ViewDataBinding.<FragmentLastGamesBinding>inflateInternal(inflater, R.layout.fragment_last_games, null, false, component);
  }

  public static FragmentLastGamesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLastGamesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_last_games.
    return (FragmentLastGamesBinding)bind(component, view, R.layout.fragment_last_games);
  }
}
