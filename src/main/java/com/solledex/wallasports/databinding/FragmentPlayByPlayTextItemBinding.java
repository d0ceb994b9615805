/*
 * Holds references for a text-only play-by-play row: a PercentRelativeLayout, a TextView inside
 * its own RelativeLayout container, and a nested time component binding inside a second container.
 * It also carries the view model and event bindable to the row. Callers create it with inflate or
 * bind, then set the view model and event through abstract setters that a subclass implements. The
 * getters return the stored values, and every factory resolves the same text row layout.
 */
package com.solledex.wallasports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse;
import com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel;

public abstract class FragmentPlayByPlayTextItemBinding extends ViewDataBinding {
  /**
   * Typed reference to the row's PercentRelativeLayout; it is a separate parameter from _root,
   * which is the view given to ViewDataBinding.
   */
  @NonNull
  public final PercentRelativeLayout root;

  @NonNull
  public final TextView textComponent;

  @NonNull
  public final RelativeLayout textComponentContainer;

  /**
   * A nested binding rather than a view, so its views are reached through its own fields and its
   * variables through its own setters.
   */
  @NonNull
  public final FragmentPlayByPlayTimeComponentBinding timeComponent;

  @NonNull
  public final RelativeLayout timeComponentContainer;

  /**
   * Protected so the subclass setter can write it; it stays null until setViewModel is called.
   */
  @Bindable
  protected PlayByPlayItemViewModel mViewModel;

  @Bindable
  protected PlayByPlayResponse.EventsEntity mEvent;

  /**
   * All views and the nested binding arrive resolved from the subclass and are stored as final.
   */
  protected FragmentPlayByPlayTextItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PercentRelativeLayout root, TextView textComponent,
      RelativeLayout textComponentContainer, FragmentPlayByPlayTimeComponentBinding timeComponent,
      RelativeLayout timeComponentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.textComponent = textComponent;
    this.textComponentContainer = textComponentContainer;
    this.timeComponent = timeComponent;
    this.timeComponentContainer = timeComponentContainer;
  }

  /**
   * Abstract: the subclass decides how the value reaches the text and time components.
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
   * attachToRoot true adds the row to root; false only uses root for layout parameters.
   */
  @NonNull
  public static FragmentPlayByPlayTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayByPlayTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayByPlayTextItemBinding>inflateInternal(inflater, R.layout.fragment_play_by_play_text_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayByPlayTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent, so the row is created detached and without parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentPlayByPlayTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayByPlayTextItemBinding>inflateInternal(inflater, R.layout.fragment_play_by_play_text_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from the text row layout rather than inflating a new one.
   */
  public static FragmentPlayByPlayTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayByPlayTextItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPlayByPlayTextItemBinding)bind(component, view, R.layout.fragment_play_by_play_text_item);
  }
}
