/*
 * Declares the binding type for the fragment_last_games_team_image_item layout. It exposes an
 * ImageView and a TextViewCustomFont title as fields and holds a HeaderLastGameViewModel variable.
 * Its static inflate and bind factories go through ViewDataBinding with the default
 * DataBindingComponent, and FragmentLastGamesTeamImageItemBindingImpl supplies setViewModel and
 * the binding logic.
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
import com.solledex.wallasports.live_games_component.viewmodel.last_games.HeaderLastGameViewModel;

public abstract class FragmentLastGamesTeamImageItemBinding extends ViewDataBinding {


    /**
     * Although named resultLetter, this field is an ImageView; the implementation loads the
     * model's image string into it.
     */
    public final android.widget.ImageView resultLetter;

    public final com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont title;

    /**
     * Written by the subclass's setViewModel and read back by getViewModel.
     */
    @Bindable
    protected HeaderLastGameViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots; the implementation passes 2, for
     * headerText and image.
     */
    protected FragmentLastGamesTeamImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView resultLetter, TextViewCustomFont title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultLetter = resultLetter;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable HeaderLastGameViewModel viewModel);

    @Nullable
    public HeaderLastGameViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLastGamesTeamImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so callers avoid the deprecated overload that takes
        // a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLastGamesTeamImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns the binding created for it. The cast holds because this
        // layout's binding is of this type.
        return (FragmentLastGamesTeamImageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_last_games_team_image_item, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLastGamesTeamImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLastGamesTeamImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a view that is not attached to any parent,
        // with no parent layout params applied.
        return (FragmentLastGamesTeamImageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_last_games_team_image_item, null, false, component);
    }
    @NonNull
    public static FragmentLastGamesTeamImageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLastGamesTeamImageItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; otherwise no binding of this type can be made
        // for it.
        return (FragmentLastGamesTeamImageItemBinding)bind(component, view, R.layout.fragment_last_games_team_image_item);
    }
}
