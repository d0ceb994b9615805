/*
 * Declares the binding type for the formation_fragment_player_big layout. It exposes the root
 * RelativeLayout as layout, the inner LinearLayout as playerLayout, and holds an
 * ItemPlayerViewModel whose setter each concrete subclass implements. Its static inflate and bind
 * overloads pass either the default binding component or a caller-supplied one to ViewDataBinding.
 */
package com.solledex.wallasports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.viewmodel.formation.ItemPlayerViewModel;

public abstract class FormationFragmentPlayerBigBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout playerLayout;

  @Bindable
  protected ItemPlayerViewModel mPlayer;

  /**
   * Subclasses pass the number of observed model fields as _localFieldCount; both implementations
   * here pass 1.
   */
  protected FormationFragmentPlayerBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layout, LinearLayout playerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.playerLayout = playerLayout;
  }

  public abstract void setPlayer(@Nullable ItemPlayerViewModel Player);

  @Nullable
  public ItemPlayerViewModel getPlayer() {
    return mPlayer;
  }

  @NonNull
  public static FormationFragmentPlayerBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object. Use the other inflate method
   * to inflate with the default component.
   */
  @NonNull
  @Deprecated
  public static FormationFragmentPlayerBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.formation_fragment_player_big into root and returns the
    // binding that the library maps to that layout.
    return ViewDataBinding.<FormationFragmentPlayerBigBinding>inflateInternal(inflater, R.layout.formation_fragment_player_big, root, attachToRoot, component);
  }

  @NonNull
  public static FormationFragmentPlayerBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object. Use the other inflate method
   * to inflate with the default component.
   */
  @NonNull
  @Deprecated
  public static FormationFragmentPlayerBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add binding.getRoot() to
    // a view hierarchy.
    return ViewDataBinding.<FormationFragmentPlayerBigBinding>inflateInternal(inflater, R.layout.formation_fragment_player_big, null, false, component);
  }

  public static FormationFragmentPlayerBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object. Use the other bind method
   * to bind with the default component.
   */
  @Deprecated
  public static FormationFragmentPlayerBigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a formation_fragment_player_big layout, or the cast or the
    // lookup fails.
    return (FormationFragmentPlayerBigBinding)bind(component, view, R.layout.formation_fragment_player_big);
  }
}
