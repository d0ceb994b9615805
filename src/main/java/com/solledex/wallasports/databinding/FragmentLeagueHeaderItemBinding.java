/*
 * Holds typed references to the views of the league header item layout and the bindable league
 * table whose league name the concrete subclass writes into the title view. Callers get an
 * instance from one of the static inflate or bind factories, which all resolve the same layout
 * resource and either inflate it or attach to an existing view. They then assign the table through
 * setTable. The view fields are fixed at construction, and only the table reference changes
 * afterwards, with each change applied by the subclass's rebinding logic.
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
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont;
import com.solledex.wallasports.live_games_component.model.response.LeagueResponse;

public abstract class FragmentLeagueHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View fragmentLeagueTeamDummy;

  @NonNull
  public final TextViewCustomFont fragmentLeagueTeamGames;

  @NonNull
  public final TextViewCustomFont fragmentLeagueTeamName;

  @NonNull
  public final TextViewCustomFont fragmentLeagueTeamPoints;

  @NonNull
  public final TextViewCustomFont fragmentLeagueTeamRatio;

  @NonNull
  public final TextViewCustomFont leagueTitle;

  @NonNull
  public final PercentRelativeLayout titleContainer;

  /**
   * Table shown by this header. It stays null until setTable is called, and getTable returns
   * whatever was last assigned.
   */
  @Bindable
  protected LeagueResponse.LeagueTableEntity mTable;

  /**
   * Receives the views the subclass has already located and stores them; _localFieldCount is
   * handed to the base class as the number of observed fields it tracks.
   */
  protected FragmentLeagueHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, View fragmentLeagueTeamDummy,
      TextViewCustomFont fragmentLeagueTeamGames, TextViewCustomFont fragmentLeagueTeamName,
      TextViewCustomFont fragmentLeagueTeamPoints, TextViewCustomFont fragmentLeagueTeamRatio,
      TextViewCustomFont leagueTitle, PercentRelativeLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.fragmentLeagueTeamDummy = fragmentLeagueTeamDummy;
    this.fragmentLeagueTeamGames = fragmentLeagueTeamGames;
    this.fragmentLeagueTeamName = fragmentLeagueTeamName;
    this.fragmentLeagueTeamPoints = fragmentLeagueTeamPoints;
    this.fragmentLeagueTeamRatio = fragmentLeagueTeamRatio;
    this.leagueTitle = leagueTitle;
    this.titleContainer = titleContainer;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind, so the title changes on
   * the next binding pass rather than during this call.
   */
  public abstract void setTable(@Nullable LeagueResponse.LeagueTableEntity Table);

  @Nullable
  public LeagueResponse.LeagueTableEntity getTable() {
    return mTable;
  }

  @NonNull
  public static FragmentLeagueHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument variant using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeagueHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentLeagueHeaderItemBinding>inflateInternal(inflater, R.layout.fragment_league_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeagueHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeagueHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view gets no parent layout parameters and
    // stays detached.
    return ViewDataBinding.<FragmentLeagueHeaderItemBinding>inflateInternal(inflater, R.layout.fragment_league_header_item, null, false, component);
  }

  public static FragmentLeagueHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeagueHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the fragment_league_header_item layout, since the result is the
    // binding created for that layout id cast to this type.
    return (FragmentLeagueHeaderItemBinding)bind(component, view, R.layout.fragment_league_header_item);
  }
}
