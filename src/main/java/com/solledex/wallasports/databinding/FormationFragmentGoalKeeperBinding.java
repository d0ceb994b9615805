/*
 * Exposes the views of the formation_fragment_goal_keeper layout as typed fields, along with one
 * bindable ItemGoalKeeperViewModel called goal. The views come in mirrored up and down sets, each
 * with a formation layout, a formation text and a PlayerLayout goalkeeper, plus a down formation
 * image and a team image. Callers obtain an instance through inflate or bind and then pass the
 * model to setGoal, which a subclass implements.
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
import com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont;
import com.solledex.wallasports.live_games_component.view.formation.PlayerLayout;
import com.solledex.wallasports.live_games_component.viewmodel.formation.ItemGoalKeeperViewModel;

public abstract class FormationFragmentGoalKeeperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downFormationImage;

  @NonNull
  public final LinearLayout downFormationLayout;

  @NonNull
  public final TextViewCustomFont downFormationText;

  /**
   * One of two PlayerLayout fields; upGoalKeeper below is its counterpart, and both come from the
   * same inflated tree.
   */
  @NonNull
  public final PlayerLayout downGoalKeeper;

  @NonNull
  public final ImageView teamImage;

  @NonNull
  public final LinearLayout upFormationLayout;

  @NonNull
  public final TextViewCustomFont upFormationText;

  @NonNull
  public final PlayerLayout upGoalKeeper;

  /**
   * Stays null until setGoal is called; getGoal returns whatever the subclass last stored here.
   */
  @Bindable
  protected ItemGoalKeeperViewModel mGoal;

  /**
   * Subclasses must pass the views in exactly this order: the two ImageView and the two
   * LinearLayout parameters share types, so swapping them would compile but wire the wrong views.
   */
  protected FormationFragmentGoalKeeperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView downFormationImage, LinearLayout downFormationLayout,
      TextViewCustomFont downFormationText, PlayerLayout downGoalKeeper, ImageView teamImage,
      LinearLayout upFormationLayout, TextViewCustomFont upFormationText,
      PlayerLayout upGoalKeeper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downFormationImage = downFormationImage;
    this.downFormationLayout = downFormationLayout;
    this.downFormationText = downFormationText;
    this.downGoalKeeper = downGoalKeeper;
    this.teamImage = teamImage;
    this.upFormationLayout = upFormationLayout;
    this.upFormationText = upFormationText;
    this.upGoalKeeper = upGoalKeeper;
  }

  /**
   * Abstract, so the subclass decides how storing the model feeds into rebinding the views.
   */
  public abstract void setGoal(@Nullable ItemGoalKeeperViewModel goal);

  @Nullable
  public ItemGoalKeeperViewModel getGoal() {
    return mGoal;
  }

  @NonNull
  public static FormationFragmentGoalKeeperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormationFragmentGoalKeeperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FormationFragmentGoalKeeperBinding) ViewDataBinding.inflateInternal(inflater, R.layout.formation_fragment_goal_keeper, root, attachToRoot, component);
  }

  @NonNull
  public static FormationFragmentGoalKeeperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormationFragmentGoalKeeperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FormationFragmentGoalKeeperBinding) ViewDataBinding.inflateInternal(inflater, R.layout.formation_fragment_goal_keeper, null, false, component);
  }

  public static FormationFragmentGoalKeeperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormationFragmentGoalKeeperBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view tree already inflated from this layout, without inflating
    // again.
    return (FormationFragmentGoalKeeperBinding)bind(component, view, R.layout.formation_fragment_goal_keeper);
  }
}
