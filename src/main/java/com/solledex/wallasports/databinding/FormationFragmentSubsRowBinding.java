/*
 * Gives typed access to the five views of the formation_fragment_subs_row layout, three of them
 * TextViewCustomFont widgets, and to the SubsLineViewModel bound to it. Instances come from the
 * inflate overloads or from bind. All of these resolve to ViewDataBinding routines with
 * R.layout.formation_fragment_subs_row. A subclass fills in setViewModel and the refresh work,
 * while getViewModel returns the stored model.
 */
package com.solledex.wallasports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont;
import com.solledex.wallasports.live_games_component.viewmodel.formation.SubsLineViewModel;

public abstract class FormationFragmentSubsRowBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCustomFont awayTeam;

  @NonNull
  public final TextViewCustomFont homeTeam;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Typed as plain View, so only View methods are available on the middle line without a cast.
   */
  @NonNull
  public final View middleLine;

  @NonNull
  public final TextViewCustomFont title;

  /**
   * Written by the subclass's setViewModel; null until a model is supplied.
   */
  @Bindable
  protected SubsLineViewModel mViewModel;

  /**
   * Assigns views resolved by the subclass; because the fields are final, a binding never swaps
   * the widgets it exposes.
   */
  protected FormationFragmentSubsRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewCustomFont awayTeam, TextViewCustomFont homeTeam,
      RelativeLayout layout, View middleLine, TextViewCustomFont title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayTeam = awayTeam;
    this.homeTeam = homeTeam;
    this.layout = layout;
    this.middleLine = middleLine;
    this.title = title;
  }

  /**
   * Implementations must store the model and schedule a rebind; the annotation permits null.
   */
  public abstract void setViewModel(@Nullable SubsLineViewModel ViewModel);

  @Nullable
  public SubsLineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FormationFragmentSubsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FormationFragmentSubsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormationFragmentSubsRowBinding>inflateInternal(inflater, R.layout.formation_fragment_subs_row, root, attachToRoot, component);
  }

  @NonNull
  public static FormationFragmentSubsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FormationFragmentSubsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, with attachToRoot forced to false.
    return ViewDataBinding.<FormationFragmentSubsRowBinding>inflateInternal(inflater, R.layout.formation_fragment_subs_row, null, false, component);
  }

  public static FormationFragmentSubsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FormationFragmentSubsRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated formation_fragment_subs_row layout.
    return (FormationFragmentSubsRowBinding)bind(component, view, R.layout.formation_fragment_subs_row);
  }
}
