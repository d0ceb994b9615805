/*
 * Concrete binding for fragment_league. It finds the progress bar and the list by view id and
 * binds no expressions. It stores a LeagueViewModel but reads nothing from it, so executeBindings
 * only clears the dirty flags.
 */
package com.solledex.wallasports.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;

public class FragmentLeagueBindingImpl extends FragmentLeagueBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The layout has bound views only by id, so mapBindings uses this table to put
        // progress_bar in slot 1 and league_list in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.league_list, 2);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentLeagueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLeagueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: nothing is registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.lorlemex.helpers.RecycleEmptyView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2; executeBindings then clears it, and no view is written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.solledex.wallasports.live_games_component.viewmodel.league.LeagueViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solledex.wallasports.live_games_component.viewmodel.league.LeagueViewModel ViewModel) {
        // Only stores the model: no dirty bit is set, no property change is announced and no
        // rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // With no binding expressions, a pass only resets the flags, so hasPendingBindings becomes
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): all bindings
    */
}
