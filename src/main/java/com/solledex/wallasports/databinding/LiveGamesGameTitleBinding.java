/*
 * Declares the binding type for the live_games_game_title layout: six custom-font text views and a
 * bindable Additional data object. Subclasses supply setData and the view updates. The static
 * inflate and bind overloads that take no component pass DataBindingUtil's default component to
 * the deprecated overloads that take an Object component. Those overloads hand the layout id to
 * ViewDataBinding, which builds or finds the binding.
 */
package com.solledex.wallasports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont;
import com.solledex.wallasports.live_games_component.model.response.Additional;

public abstract class LiveGamesGameTitleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextViewCustomFont liveGamesTitleMediaName;

  @NonNull
  public final TextViewCustomFont liveGamesTitleMediaTitle;

  @NonNull
  public final TextViewCustomFont liveGamesTitleRefereeName;

  @NonNull
  public final TextViewCustomFont liveGamesTitleRefereeTitle;

  @NonNull
  public final TextViewCustomFont liveGamesTitleStadiumName;

  @NonNull
  public final TextViewCustomFont liveGamesTitleStadiumTitle;

  /**
   * This is set by the subclass's setData and returned unchanged by getData.
   */
  @Bindable
  protected Additional mData;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views are stored
   * in final fields exactly as passed in.
   */
  protected LiveGamesGameTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewCustomFont liveGamesTitleMediaName, TextViewCustomFont liveGamesTitleMediaTitle,
      TextViewCustomFont liveGamesTitleRefereeName, TextViewCustomFont liveGamesTitleRefereeTitle,
      TextViewCustomFont liveGamesTitleStadiumName, TextViewCustomFont liveGamesTitleStadiumTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveGamesTitleMediaName = liveGamesTitleMediaName;
    this.liveGamesTitleMediaTitle = liveGamesTitleMediaTitle;
    this.liveGamesTitleRefereeName = liveGamesTitleRefereeName;
    this.liveGamesTitleRefereeTitle = liveGamesTitleRefereeTitle;
    this.liveGamesTitleStadiumName = liveGamesTitleStadiumName;
    this.liveGamesTitleStadiumTitle = liveGamesTitleStadiumTitle;
  }

  public abstract void setData(@Nullable Additional data);

  @Nullable
  public Additional getData() {
    return mData;
  }

  @NonNull
  public static LiveGamesGameTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The root is used as the parent, and attachToRoot decides
    // whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object; use it to pass a
   * custom binding component to the generated binding class.
   */
  @Deprecated
  @NonNull
  public static LiveGamesGameTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates live_games_game_title and returns its binding, cast to this type.
    return ViewDataBinding.<LiveGamesGameTitleBinding>inflateInternal(inflater, R.layout.live_games_game_title, root, attachToRoot, component);
  }

  @NonNull
  public static LiveGamesGameTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object; use it to pass a
   * custom binding component to the generated binding class.
   */
  @Deprecated
  @NonNull
  public static LiveGamesGameTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view. The caller must add
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<LiveGamesGameTitleBinding>inflateInternal(inflater, R.layout.live_games_game_title, null, false, component);
  }

  public static LiveGamesGameTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object; use it to pass a
   * custom binding component to the generated binding class.
   */
  @Deprecated
  public static LiveGamesGameTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view. The cast relies on the view having been
    // inflated from live_games_game_title.
    return (LiveGamesGameTitleBinding)bind(component, view, R.layout.live_games_game_title);
  }
}
