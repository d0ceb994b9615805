/*
 * Holds typed references to the play-by-play screen's views: a countdown view with its container
 * and title, a pull-to-refresh wrapper around a RecyclerView, a progress bar and two team color
 * lines. It also declares two bindable inputs, a PlayByPlayViewModel and an Additional data
 * object. Instances come from the static inflate or bind factories for the fragment_play_by_play
 * layout. Both inputs are then assigned through abstract setters that a concrete subclass
 * implements. The view fields stay fixed after construction, while either input can be replaced at
 * any time.
 */
package com.solledex.wallasports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.model.response.Additional;
import com.solledex.wallasports.live_games_component.view.playbyplay.CountDownView;
import com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayViewModel;

public abstract class FragmentPlayByPlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout colorLinesContainer;

  @NonNull
  public final CountDownView counter;

  @NonNull
  public final LinearLayout counterContainer;

  @NonNull
  public final TextView counterTitle;

  @NonNull
  public final RecyclerView liveGamesPbpList;

  @NonNull
  public final SwipeRefreshLayout liveGamesPbpPullRefresh;

  @NonNull
  public final View liveGamesTitleAwayTeamColorLine;

  @NonNull
  public final View liveGamesTitleHomeTeamColorLine;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * View model for the screen; it stays null until setViewModel is called.
   */
  @Bindable
  protected PlayByPlayViewModel mViewModel;

  /**
   * Data object bound alongside the view model. It stays null until setData is called and is set
   * independently of the view model.
   */
  @Bindable
  protected Additional mData;

  /**
   * Stores the views the subclass located; _localFieldCount is handed to the base class as the
   * number of observed fields.
   */
  protected FragmentPlayByPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout colorLinesContainer, CountDownView counter, LinearLayout counterContainer,
      TextView counterTitle, RecyclerView liveGamesPbpList,
      SwipeRefreshLayout liveGamesPbpPullRefresh, View liveGamesTitleAwayTeamColorLine,
      View liveGamesTitleHomeTeamColorLine, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorLinesContainer = colorLinesContainer;
    this.counter = counter;
    this.counterContainer = counterContainer;
    this.counterTitle = counterTitle;
    this.liveGamesPbpList = liveGamesPbpList;
    this.liveGamesPbpPullRefresh = liveGamesPbpPullRefresh;
    this.liveGamesTitleAwayTeamColorLine = liveGamesTitleAwayTeamColorLine;
    this.liveGamesTitleHomeTeamColorLine = liveGamesTitleHomeTeamColorLine;
    this.progressBar = progressBar;
  }

  /**
   * Only declared here; the implementing subclass decides how a new view model reaches the views.
   */
  public abstract void setViewModel(@Nullable PlayByPlayViewModel ViewModel);

  @Nullable
  public PlayByPlayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Likewise only declared; the subclass implements how the data object is stored and applied.
   */
  public abstract void setData(@Nullable Additional Data);

  @Nullable
  public Additional getData() {
    return mData;
  }

  @NonNull
  public static FragmentPlayByPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayByPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the screen is not added to
    // it.
    return ViewDataBinding.<FragmentPlayByPlayBinding>inflateInternal(inflater, R.layout.fragment_play_by_play, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayByPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayByPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated hierarchy is returned unattached.
    return ViewDataBinding.<FragmentPlayByPlayBinding>inflateInternal(inflater, R.layout.fragment_play_by_play, null, false, component);
  }

  public static FragmentPlayByPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayByPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_play_by_play, since the result is the binding created
    // for that layout id cast to this type.
    return (FragmentPlayByPlayBinding)bind(component, view, R.layout.fragment_play_by_play);
  }
}
