/*
 * Holds typed references to the five text views of one league table row and the bindable team
 * whose values the concrete subclass shows in them. Static inflate and bind factories create or
 * attach an instance for the fragment_league_team_item layout, after which setTeam supplies the
 * row's data. The view fields never change after construction. Only the team reference does, and
 * the subclass applies each change during its next binding pass.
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
import com.solledex.wallasports.live_games_component.model.response.LeagueResponse;

public abstract class FragmentLeagueTeamItemBinding extends ViewDataBinding {
  @NonNull
  public final TextViewCustomFont vhLeagueTeamGame;

  @NonNull
  public final TextViewCustomFont vhLeagueTeamName;

  @NonNull
  public final TextViewCustomFont vhLeagueTeamPoints;

  @NonNull
  public final TextViewCustomFont vhLeagueTeamPos;

  @NonNull
  public final TextViewCustomFont vhLeagueTeamRatio;

  /**
   * Team shown in this row; it stays null until setTeam is called.
   */
  @Bindable
  protected LeagueResponse.LeagueTableEntity.TeamsEntity mTeam;

  /**
   * Stores the views the subclass located, in the order it passes them; _localFieldCount goes to
   * the base class as the number of observed fields.
   */
  protected FragmentLeagueTeamItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewCustomFont vhLeagueTeamGame,
      TextViewCustomFont vhLeagueTeamName, TextViewCustomFont vhLeagueTeamPoints,
      TextViewCustomFont vhLeagueTeamPos, TextViewCustomFont vhLeagueTeamRatio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vhLeagueTeamGame = vhLeagueTeamGame;
    this.vhLeagueTeamName = vhLeagueTeamName;
    this.vhLeagueTeamPoints = vhLeagueTeamPoints;
    this.vhLeagueTeamPos = vhLeagueTeamPos;
    this.vhLeagueTeamRatio = vhLeagueTeamRatio;
  }

  /**
   * The subclass stores the team, marks it dirty and schedules a rebind, so the views update on
   * the next pass rather than during this call.
   */
  public abstract void setTeam(@Nullable LeagueResponse.LeagueTableEntity.TeamsEntity Team);

  @Nullable
  public LeagueResponse.LeagueTableEntity.TeamsEntity getTeam() {
    return mTeam;
  }

  @NonNull
  public static FragmentLeagueTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeagueTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<FragmentLeagueTeamItemBinding>inflateInternal(inflater, R.layout.fragment_league_team_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeagueTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeagueTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row view is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentLeagueTeamItemBinding>inflateInternal(inflater, R.layout.fragment_league_team_item, null, false, component);
  }

  public static FragmentLeagueTeamItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeagueTeamItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the team item layout, since the result is the binding created
    // for that layout id cast to this type.
    return (FragmentLeagueTeamItemBinding)bind(component, view, R.layout.fragment_league_team_item);
  }
}
