/*
 * Gives typed access to the views of the formation_fragment_player layout and to the
 * ItemPlayerViewModel bound to it. Callers obtain an instance through one of the inflate overloads
 * or through bind. Each of these ends in a ViewDataBinding library routine with
 * R.layout.formation_fragment_player. A concrete subclass supplies setPlayer and the refresh
 * logic, while getPlayer returns whatever was last stored in mPlayer.
 */
package com.solledex.wallasports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.viewmodel.formation.ItemPlayerViewModel;

public abstract class FormationFragmentPlayerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView middleLine;

  @NonNull
  public final LinearLayout playerLayout;

  /**
   * Holds the last model passed to setPlayer and stays null until then; subclasses write it, and
   * getPlayer only reads it.
   */
  @Bindable
  protected ItemPlayerViewModel mPlayer;

  /**
   * Receives the three views already located by the subclass, so the public fields are fixed for
   * the binding's lifetime; _localFieldCount tells the base class how many observable slots to
   * track.
   */
  protected FormationFragmentPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layout, ImageView middleLine, LinearLayout playerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.middleLine = middleLine;
    this.playerLayout = playerLayout;
  }

  /**
   * Implementations store the model and schedule a refresh; the annotation permits null.
   */
  public abstract void setPlayer(@Nullable ItemPlayerViewModel Player);

  @Nullable
  public ItemPlayerViewModel getPlayer() {
    return mPlayer;
  }

  @NonNull
  public static FormationFragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FormationFragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormationFragmentPlayerBinding>inflateInternal(inflater, R.layout.formation_fragment_player, root, attachToRoot, component);
  }

  @NonNull
  public static FormationFragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FormationFragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a container.
    return ViewDataBinding.<FormationFragmentPlayerBinding>inflateInternal(inflater, R.layout.formation_fragment_player, null, false, component);
  }

  public static FormationFragmentPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FormationFragmentPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated formation_fragment_player layout.
    return (FormationFragmentPlayerBinding)bind(component, view, R.layout.formation_fragment_player);
  }
}
