/*
 * Holds typed references to the three views of the play-by-play player layout (avatar image, name
 * text and status icon), plus the two bindable values that drive them: an item view model and one
 * event. Callers get an instance through inflate or bind, then assign the view model and event
 * through the abstract setters. A subclass implements those setters and stores the values in
 * mViewModel and mEvent, which the getters read back. Every factory passes the same player layout
 * resource, so each one yields a binding for that layout.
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
import com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse;
import com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentPlayByPlayPlayerComponentBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView leftPlayerImage;

  @NonNull
  public final TextViewCustomFont leftPlayerName;

  @NonNull
  public final ImageView leftPlayerStatus;

  /**
   * Protected so the implementing subclass can write it in setViewModel; it is null until a view
   * model is set.
   */
  @Bindable
  protected PlayByPlayItemViewModel mViewModel;

  @Bindable
  protected PlayByPlayResponse.EventsEntity mEvent;

  /**
   * The subclass supplies the three views already resolved, and they are stored as final, so they
   * cannot be swapped after construction; _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentPlayByPlayPlayerComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView leftPlayerImage, TextViewCustomFont leftPlayerName,
      ImageView leftPlayerStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPlayerImage = leftPlayerImage;
    this.leftPlayerName = leftPlayerName;
    this.leftPlayerStatus = leftPlayerStatus;
  }

  /**
   * FragmentPlayByPlayPlayerComponentBindingImpl stores the value, marks it dirty and requests a
   * rebind, so the views change on the next binding pass, not inside this call.
   */
  public abstract void setViewModel(@Nullable PlayByPlayItemViewModel viewModel);

  @Nullable
  public PlayByPlayItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEvent(@Nullable PlayByPlayResponse.EventsEntity event);

  @Nullable
  public PlayByPlayResponse.EventsEntity getEvent() {
    return mEvent;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the caller must add the view itself.
   */
  @NonNull
  public static FragmentPlayByPlayPlayerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayByPlayPlayerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayByPlayPlayerComponentBinding>inflateInternal(inflater, R.layout.fragment_play_by_play_player_component, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayByPlayPlayerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned view is detached and has no parent layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentPlayByPlayPlayerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayByPlayPlayerComponentBinding>inflateInternal(inflater, R.layout.fragment_play_by_play_player_component, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentPlayByPlayPlayerComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayByPlayPlayerComponentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPlayByPlayPlayerComponentBinding)bind(component, view, R.layout.fragment_play_by_play_player_component);
  }
}
