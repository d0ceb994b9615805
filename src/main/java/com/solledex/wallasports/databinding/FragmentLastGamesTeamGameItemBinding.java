/*
 * Holds the five text views of one last-games row, four of them TextViewCustomFont, plus an
 * ItemLastGameViewModel slot. The views are final and assigned once in the constructor, so they
 * live as long as the binding. A row binding comes from inflate, which creates
 * fragment_last_games_team_game_item, or from bind around an already inflated view. The short
 * overloads pass DataBindingUtil's default component on, and ViewDataBinding picks the concrete
 * subclass, which supplies setViewModel.
 */
package com.solledex.wallasports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont;
import com.solledex.wallasports.live_games_component.viewmodel.last_games.ItemLastGameViewModel;

public abstract class FragmentLastGamesTeamGameItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView resultLetter;

  @NonNull
  public final TextViewCustomFont teamLiveTag;

  @NonNull
  public final TextViewCustomFont teamNameAway;

  @NonNull
  public final TextViewCustomFont teamNameHome;

  @NonNull
  public final TextViewCustomFont teamScore;

  @Bindable
  protected ItemLastGameViewModel mViewModel;

  protected FragmentLastGamesTeamGameItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView resultLetter, TextViewCustomFont teamLiveTag,
      TextViewCustomFont teamNameAway, TextViewCustomFont teamNameHome,
      TextViewCustomFont teamScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultLetter = resultLetter;
    this.teamLiveTag = teamLiveTag;
    this.teamNameAway = teamNameAway;
    this.teamNameHome = teamNameHome;
    this.teamScore = teamScore;
  }

  /**
   * Left to the subclass, which stores the model and decides when the row's views are refreshed.
   */
  public abstract void setViewModel(@Nullable ItemLastGameViewModel viewModel);

  @Nullable
  public ItemLastGameViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLastGamesTeamGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLastGamesTeamGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters and the caller adds
    // the view itself.
    return ViewDataBinding.<FragmentLastGamesTeamGameItemBinding>inflateInternal(inflater, R.layout.fragment_last_games_team_game_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLastGamesTeamGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLastGamesTeamGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so layout parameters from a containing view are not applied.
    return ViewDataBinding.<FragmentLastGamesTeamGameItemBinding>inflateInternal(inflater, R.layout.fragment_last_games_team_game_item, null, false, component);
  }

  public static FragmentLastGamesTeamGameItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLastGamesTeamGameItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from fragment_last_games_team_game_item; the result is cast
    // to this type.
    return (FragmentLastGamesTeamGameItemBinding)bind(component, view, R.layout.fragment_last_games_team_game_item);
  }
}
