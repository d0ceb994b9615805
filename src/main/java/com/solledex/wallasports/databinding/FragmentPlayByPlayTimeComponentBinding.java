/*
 * Declares the abstract binding type for the play-by-play time-component layout. It holds the four
 * views that have fields, the two bindable inputs (view model and event), and static factories
 * that inflate the layout or wrap an existing view. A concrete subclass provides the setters that
 * store the inputs and schedule view updates. The factories without a component argument delegate
 * to the overloads that take one, passing DataBindingUtil's default component.
 */
package com.solledex.wallasports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;

public abstract class FragmentPlayByPlayTimeComponentBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once in the constructor from the slots of the mapped
     * bindings array.
     */
    @NonNull
    public final android.widget.ImageView centerImage;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView centerImageContainer;
    @NonNull
    public final android.widget.TextView gameMinutesText;
    @NonNull
    public final android.widget.RelativeLayout timeComponentRoot;
    /**
     * mViewModel and mEvent are protected so subclass setters can write them, and the getters
     * return whatever was last stored, or null before any set.
     */
    @Bindable
    protected com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel mViewModel;
    @Bindable
    protected com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse.EventsEntity mEvent;

    /**
     * _localFieldCount is the number of observation slots the subclass uses; the shown
     * implementation passes 6, one per observed view-model field.
     */
    protected FragmentPlayByPlayTimeComponentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView centerImage
        , de.hdodenhof.circleimageview.CircleImageView centerImageContainer
        , android.widget.TextView gameMinutesText
        , android.widget.RelativeLayout timeComponentRoot
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerImage = centerImage;
        this.centerImageContainer = centerImageContainer;
        this.gameMinutesText = gameMinutesText;
        this.timeComponentRoot = timeComponentRoot;
    }
    /**
     * Implementations store the view model and mark its dependent views for refresh.
     */
    public abstract void setViewModel(@Nullable com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel ViewModel);
    @Nullable
    public com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Implementations store the event and mark the colour-dependent views for refresh.
     */
    public abstract void setEvent(@Nullable com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse.EventsEntity Event);
    @Nullable
    public com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse.EventsEntity getEvent() {
        return mEvent;
    }

    /**
     * root may be null. attachToRoot decides whether the inflated tree is added to root or only
     * uses it for layout parameters.
     */
    @NonNull
    public static FragmentPlayByPlayTimeComponentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPlayByPlayTimeComponentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPlayByPlayTimeComponentBinding>inflateInternal(inflater, R.layout.fragment_play_by_play_time_component, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent: it passes a null root and false for attachToRoot.
     */
    @NonNull
    public static FragmentPlayByPlayTimeComponentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPlayByPlayTimeComponentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPlayByPlayTimeComponentBinding>inflateInternal(inflater, R.layout.fragment_play_by_play_time_component, null, false, component);
    }
    /**
     * Wraps a view tree of this layout that has already been inflated, instead of inflating a new
     * one.
     */
    @NonNull
    public static FragmentPlayByPlayTimeComponentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPlayByPlayTimeComponentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The result of the general bind call is cast to this type for the fixed layout id.
        return (FragmentPlayByPlayTimeComponentBinding)bind(component, view, R.layout.fragment_play_by_play_time_component);
    }
}
