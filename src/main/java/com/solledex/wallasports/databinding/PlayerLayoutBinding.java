/*
 * Exposes the three views of the player_layout layout and a bindable PlayerViewModel variable, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Each factory without a component argument passes DataBindingUtil's default component to
 * its overload that takes one, and every overload that does the work is fixed to
 * R.layout.player_layout. Subclasses implement setViewModel, which stores the value that
 * getViewModel later returns.
 */
package com.solledex.wallasports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont;
import com.solledex.wallasports.live_games_component.viewmodel.formation.PlayerViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PlayerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView playerImage;

  @NonNull
  public final TextViewCustomFont playerName;

  @NonNull
  public final ImageView playerSubstitute;

  /**
   * Holds the value stored by the subclass's setViewModel; getViewModel returns null until one is
   * set.
   */
  @Bindable
  protected PlayerViewModel mViewModel;

  /**
   * The view references come from the subclass and are final, so they never change after
   * construction; the implementing subclass passes 2 as _localFieldCount, one for each observable
   * field it watches.
   */
  protected PlayerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView playerImage, TextViewCustomFont playerName, ImageView playerSubstitute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerImage = playerImage;
    this.playerName = playerName;
    this.playerSubstitute = playerSubstitute;
  }

  public abstract void setViewModel(@Nullable PlayerViewModel viewModel);

  @Nullable
  public PlayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated root is not added to root, but root still supplies its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerLayoutBinding>inflateInternal(inflater, R.layout.player_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<PlayerLayoutBinding>inflateInternal(inflater, R.layout.player_layout, null, false, component);
  }

  @NonNull
  public static PlayerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated player_layout for the cast to succeed.
    return (PlayerLayoutBinding)bind(component, view, R.layout.player_layout);
  }
}
