/*
 * Exposes the formation screen's error-message text, list and progress bar as final fields, plus a
 * slot for a FormationViewModel, so a fragment reaches those views without looking them up. The
 * inflate methods create the fragment_formation layout, while bind wraps a view that is already
 * inflated. Each overload without a component argument passes DataBindingUtil's default component
 * to the overload that takes one. ViewDataBinding creates the actual object, and the subclass it
 * creates implements setViewModel.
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
import com.solledex.wallasports.live_games_component.viewmodel.formation.FormationViewModel;

public abstract class FragmentFormationBinding extends ViewDataBinding {
  @NonNull
  public final TextView formationErrorMsg;

  @NonNull
  public final RecycleEmptyView list;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected FormationViewModel mViewModel;

  protected FragmentFormationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView formationErrorMsg, RecycleEmptyView list, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formationErrorMsg = formationErrorMsg;
    this.list = list;
    this.progressBar = progressBar;
  }

  /**
   * Implementations decide whether storing a model also schedules a rebind of the views.
   */
  public abstract void setViewModel(@Nullable FormationViewModel viewModel);

  @Nullable
  public FormationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root right away; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentFormationBinding>inflateInternal(inflater, R.layout.fragment_formation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is created unattached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<FragmentFormationBinding>inflateInternal(inflater, R.layout.fragment_formation, null, false, component);
  }

  public static FragmentFormationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_formation.
    return (FragmentFormationBinding)bind(component, view, R.layout.fragment_formation);
  }
}
