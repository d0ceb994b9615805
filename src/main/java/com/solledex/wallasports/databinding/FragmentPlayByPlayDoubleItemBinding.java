/*
 * Declares the view handles and bindable variables of the double play-by-play item layout. The
 * layout holds one time component and two player components (up and down) in their containers,
 * plus a PlayByPlayItemViewModel and an event entity. Subclasses implement the two setters, and
 * the getters return the last value set. The static inflate and bind methods create or attach a
 * binding for R.layout.fragment_play_by_play_double_item. The overloads without a component fall
 * back to DataBindingUtil.getDefaultComponent().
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
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse;
import com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel;

public abstract class FragmentPlayByPlayDoubleItemBinding extends ViewDataBinding {

    /**
     * The three component fields are nested bindings of included layouts, so their own views and
     * variables are reached through them rather than as separate view fields.
     */
    @NonNull
    public final FragmentPlayByPlayPlayerComponentBinding downPlayerComponent;
    @NonNull
    public final PercentRelativeLayout playerComponentContainer;
    @NonNull
    public final FragmentPlayByPlayTimeComponentBinding timeComponent;
    @NonNull
    public final FrameLayout timeComponentContainer;
    @NonNull
    public final FragmentPlayByPlayPlayerComponentBinding upPlayerComponent;
    @Bindable
    protected PlayByPlayItemViewModel mViewModel;
    @Bindable
    protected PlayByPlayResponse.EventsEntity mEvent;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. The view
     * arguments are stored as given, in the order the subclass pulls them from its bindings array.
     */
    protected FragmentPlayByPlayDoubleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentPlayByPlayPlayerComponentBinding downPlayerComponent
        , PercentRelativeLayout playerComponentContainer
        , FragmentPlayByPlayTimeComponentBinding timeComponent
        , FrameLayout timeComponentContainer
        , FragmentPlayByPlayPlayerComponentBinding upPlayerComponent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downPlayerComponent = downPlayerComponent;
        this.playerComponentContainer = playerComponentContainer;
        this.timeComponent = timeComponent;
        this.timeComponentContainer = timeComponentContainer;
        this.upPlayerComponent = upPlayerComponent;
    }

    public abstract void setViewModel(@Nullable PlayByPlayItemViewModel ViewModel);

    public abstract void setEvent(@Nullable PlayByPlayResponse.EventsEntity Event);

    @Nullable
    public PlayByPlayItemViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public PlayByPlayResponse.EventsEntity getEvent() {
        return mEvent;
    }

    /**
     * When root is given with attachToRoot false, root only supplies layout params; when
     * attachToRoot is true, the inflated view is added to root.
     */
    @NonNull
    public static FragmentPlayByPlayDoubleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlayByPlayDoubleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPlayByPlayDoubleItemBinding>inflateInternal(inflater, R.layout.fragment_play_by_play_double_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view has no layout params until it is added to a
     * container.
     */
    @NonNull
    public static FragmentPlayByPlayDoubleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlayByPlayDoubleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPlayByPlayDoubleItemBinding>inflateInternal(inflater, R.layout.fragment_play_by_play_double_item, null, false, component);
    }

    /**
     * Binds an already inflated view; the cast assumes the view came from
     * fragment_play_by_play_double_item.
     */
    public static FragmentPlayByPlayDoubleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlayByPlayDoubleItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPlayByPlayDoubleItemBinding)bind(component, view, R.layout.fragment_play_by_play_double_item);
    }
}
