/*
 * Gives typed access to the views of the formation_fragment_subs_title layout, including two
 * ImageView fields named for the home and away teams, and to the SubsHeaderViewModel bound to it.
 * All inflate overloads and bind end in ViewDataBinding routines with
 * R.layout.formation_fragment_subs_title. The subclass implements setViewModel and the refresh,
 * and getViewModel returns the stored model.
 */
package com.solledex.wallasports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.viewmodel.formation.SubsHeaderViewModel;

public abstract class FormationFragmentSubsTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView awayTeam;

  @NonNull
  public final ImageView homeTeam;

  @NonNull
  public final LinearLayout layout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Set by the subclass's setViewModel; null until then.
   */
  @Bindable
  protected SubsHeaderViewModel mViewModel;

  /**
   * Stores views already resolved by the subclass; the final fields fix them for the binding's
   * lifetime.
   */
  protected FormationFragmentSubsTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView awayTeam, ImageView homeTeam, LinearLayout layout,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayTeam = awayTeam;
    this.homeTeam = homeTeam;
    this.layout = layout;
    this.view = view;
  }

  /**
   * Implementations store the model and request a rebind; the annotation permits null.
   */
  public abstract void setViewModel(@Nullable SubsHeaderViewModel ViewModel);

  @Nullable
  public SubsHeaderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FormationFragmentSubsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FormationFragmentSubsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormationFragmentSubsTitleBinding>inflateInternal(inflater, R.layout.formation_fragment_subs_title, root, attachToRoot, component);
  }

  @NonNull
  public static FormationFragmentSubsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FormationFragmentSubsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FormationFragmentSubsTitleBinding>inflateInternal(inflater, R.layout.formation_fragment_subs_title, null, false, component);
  }

  public static FormationFragmentSubsTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FormationFragmentSubsTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated formation_fragment_subs_title layout.
    return (FormationFragmentSubsTitleBinding)bind(component, view, R.layout.formation_fragment_subs_title);
  }
}
