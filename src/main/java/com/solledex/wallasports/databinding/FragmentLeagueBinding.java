/*
 * Declares the binding type for the fragment_league layout. It exposes a RecycleEmptyView list and
 * a ProgressBar as fields and holds a LeagueViewModel variable. Its static inflate and bind
 * factories go through ViewDataBinding, and FragmentLeagueBindingImpl supplies the concrete
 * behaviour.
 */
package com.solledex.wallasports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlemex.helpers.RecycleEmptyView;
import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.viewmodel.league.LeagueViewModel;

public abstract class FragmentLeagueBinding extends ViewDataBinding {


    public final RecycleEmptyView leagueList;

    public final ProgressBar progressBar;

    /**
     * Read by getViewModel; FragmentLeagueBindingImpl's setViewModel only stores it here.
     */
    @Bindable
    protected LeagueViewModel mViewModel;

    /**
     * The implementation passes 0 for _localFieldCount, because this layout observes no fields.
     */
    protected FragmentLeagueBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecycleEmptyView leagueList, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leagueList = leagueList;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable LeagueViewModel viewModel);

    @Nullable
    public LeagueViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLeagueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers avoid the deprecated overload that takes a
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLeagueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_league and casts the binding made for it.
        return (FragmentLeagueBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_league, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLeagueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLeagueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attaches nothing.
        return (FragmentLeagueBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_league, null, false, component);
    }
    @NonNull
    public static FragmentLeagueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLeagueBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_league.
        return (FragmentLeagueBinding)bind(component, view, R.layout.fragment_league);
    }
}
