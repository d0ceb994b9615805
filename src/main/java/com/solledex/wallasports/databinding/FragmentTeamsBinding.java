/*
 * Declares the abstract binding type for the teams fragment layout. It exposes the title TextView
 * and a TeamsViewModel input, plus static helpers that inflate the layout or bind an existing view
 * of it. Subclasses implement setViewModel, and getViewModel returns whatever was last stored in
 * mViewModel. Every helper without a component argument delegates to an overload that takes one,
 * passing DataBindingUtil's default component.
 */
package com.solledex.wallasports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.viewmodel.teams.TeamsViewModel;

public abstract class FragmentTeamsBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned.
     */
    @NonNull
    public final android.widget.TextView fragmentTeamsTitle;
    /**
     * Protected so the subclass setter can store it; it is null until a view model is set.
     */
    @Bindable
    protected TeamsViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observation slots the subclass tracks.
     */
    protected FragmentTeamsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView fragmentTeamsTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentTeamsTitle = fragmentTeamsTitle;
    }
    public abstract void setViewModel(@Nullable TeamsViewModel ViewModel);
    @Nullable
    public TeamsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root may be null. attachToRoot decides whether the new tree is added to root.
     */
    @NonNull
    public static FragmentTeamsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTeamsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTeamsBinding>inflateInternal(inflater, R.layout.fragment_teams, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, passing null and false.
     */
    @NonNull
    public static FragmentTeamsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTeamsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentTeamsBinding>inflateInternal(inflater, R.layout.fragment_teams, null, false, component);
    }
    /**
     * Wraps a view tree of this layout that has already been inflated, instead of inflating a new
     * one.
     */
    @NonNull
    public static FragmentTeamsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTeamsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The general bind result is cast to this type for the fixed layout id.
        return (FragmentTeamsBinding)bind(component, view, R.layout.fragment_teams);
    }
}
