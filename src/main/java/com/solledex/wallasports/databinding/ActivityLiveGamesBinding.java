/*
 * Holds typed references to the views of the activity_live_games layout and a nullable
 * MainViewModel slot. It also offers static factories that either inflate that layout or attach to
 * a view already inflated from it. Every factory passes this layout's id to ViewDataBinding, which
 * creates the concrete subclass. Callers inflate or bind first, then hand over a view model
 * through setViewModel.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.commons.widgets.PageIndicator;
import com.solledex.wallasports.live_games_component.view.main.HeaderView;
import com.solledex.wallasports.live_games_component.viewmodel.main.MainViewModel;

public abstract class ActivityLiveGamesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityLiveGames;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final HeaderView header;

  @NonNull
  public final PageIndicator pagerIndicator;

  @NonNull
  public final RelativeLayout pagerIndicatorContainer;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Null until setViewModel runs; subclasses write it and getViewModel returns it unchanged.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The view arguments arrive already located in the inflated tree, and each is assigned once, so
   * the fields never change afterwards; _localFieldCount tells the base class how many observable
   * fields it must track.
   */
  protected ActivityLiveGamesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityLiveGames, FloatingActionButton fab, HeaderView header,
      PageIndicator pagerIndicator, RelativeLayout pagerIndicatorContainer, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLiveGames = activityLiveGames;
    this.fab = fab;
    this.header = header;
    this.pagerIndicator = pagerIndicator;
    this.pagerIndicatorContainer = pagerIndicatorContainer;
    this.viewpager = viewpager;
  }

  /**
   * Left to the subclass, which decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLiveGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so this is the usual entry point when no custom
    // component is involved.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityLiveGamesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_games, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and gets no layout parameters
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLiveGamesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_games, null, false, component);
  }

  public static ActivityLiveGamesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveGamesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view previously inflated from activity_live_games instead of inflating a new one.
    return (ActivityLiveGamesBinding)bind(component, view, R.layout.activity_live_games);
  }
}
