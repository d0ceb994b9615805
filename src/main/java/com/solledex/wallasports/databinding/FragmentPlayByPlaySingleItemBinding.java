/*
 * Holds references for a play-by-play row that nests a time component and a player component, each
 * inside its own FrameLayout container, plus the view model and event shared by the row. Callers
 * inflate or bind the row, then set the view model and event once here. The implementing subclass
 * forwards both values into the two nested bindings. The getters return what the setters last
 * stored, and every factory resolves the same row layout.
 */
package com.solledex.wallasports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse;
import com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel;

public abstract class FragmentPlayByPlaySingleItemBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout, not a plain view; its views are reached through its
   * own fields, and its layout sits inside playerComponentContainer.
   */
  @NonNull
  public final FragmentPlayByPlayPlayerComponentBinding playerComponent;

  @NonNull
  public final FrameLayout playerComponentContainer;

  @NonNull
  public final FragmentPlayByPlayTimeComponentBinding timeComponent;

  /**
   * Parent of the time component's included layout.
   */
  @NonNull
  public final FrameLayout timeComponentContainer;

  @Bindable
  protected PlayByPlayItemViewModel mViewModel;

  @Bindable
  protected PlayByPlayResponse.EventsEntity mEvent;

  /**
   * Children and containers arrive resolved from the subclass and are kept as final fields.
   */
  protected FragmentPlayByPlaySingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentPlayByPlayPlayerComponentBinding playerComponent,
      FrameLayout playerComponentContainer, FragmentPlayByPlayTimeComponentBinding timeComponent,
      FrameLayout timeComponentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerComponent = playerComponent;
    this.playerComponentContainer = playerComponentContainer;
    this.timeComponent = timeComponent;
    this.timeComponentContainer = timeComponentContainer;
  }

  /**
   * The subclass stores it and hands it to both nested components on the next rebind.
   */
  public abstract void setViewModel(@Nullable PlayByPlayItemViewModel viewModel);

  @Nullable
  public PlayByPlayItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Besides reaching both nested components, the event decides whether playerComponentContainer is
   * shown.
   */
  public abstract void setEvent(@Nullable PlayByPlayResponse.EventsEntity event);

  @Nullable
  public PlayByPlayResponse.EventsEntity getEvent() {
    return mEvent;
  }

  /**
   * attachToRoot true adds the inflated row to root; false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentPlayByPlaySingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayByPlaySingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayByPlaySingleItemBinding>inflateInternal(inflater, R.layout.fragment_play_by_play_single_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the row is created detached.
   */
  @NonNull
  public static FragmentPlayByPlaySingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayByPlaySingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayByPlaySingleItemBinding>inflateInternal(inflater, R.layout.fragment_play_by_play_single_item, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this row layout; the nested bindings are resolved from
   * its children.
   */
  public static FragmentPlayByPlaySingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayByPlaySingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPlayByPlaySingleItemBinding)bind(component, view, R.layout.fragment_play_by_play_single_item);
  }
}
