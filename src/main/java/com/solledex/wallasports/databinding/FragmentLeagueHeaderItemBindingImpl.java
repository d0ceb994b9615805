/*
 * Implements the league header binding by locating the layout's views once and then tracking
 * changed inputs in a bit set of dirty flags. setTable, or setVariable with id 5, stores the
 * table, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. When the pass runs,
 * executeBindings takes and clears the flags under the object's lock. If either bit was set, it
 * writes the table's league name into the title view, or null when no table is set. The flags are
 * read and written only inside synchronized blocks, so setters and the binding pass do not race on
 * them.
 */
package com.solledex.wallasports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;

public class FragmentLeagueHeaderItemBindingImpl extends FragmentLeagueHeaderItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1, the root and the
        // title view, are not listed here; they are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.title_container, 3);
        sViewsWithIds.put(R.id.fragment_league_team_dummy, 4);
        sViewsWithIds.put(R.id.fragment_league_team_name, 5);
        sViewsWithIds.put(R.id.fragment_league_team_games, 6);
        sViewsWithIds.put(R.id.fragment_league_team_ratio, 7);
        sViewsWithIds.put(R.id.fragment_league_team_points, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentLeagueHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root, the title and the seven id-mapped views, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLeagueHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[6]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[5]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[8]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[7]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[1]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[3]
            );
        // The tags on the title and root only served to locate them during mapping, so they are
        // cleared here.
        this.leagueTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links root to this binding so a later bind on the same view can find it.
        // invalidateAll then queues the first pass, so the title is written even before any table
        // is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone is enough because executeBindings tests
                // the mask 0x3, which also covers any pending table bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a change has been recorded but executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 selects the table variable. Any other id leaves the binding unchanged and returns
        // false, so callers can tell the value was not applied.
        if (5 == variableId) {
            setTable((com.solledex.wallasports.live_games_component.model.response.LeagueResponse.LeagueTableEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTable(@Nullable com.solledex.wallasports.live_games_component.model.response.LeagueResponse.LeagueTableEntity Table) {
        this.mTable = Table;
        synchronized(this) {
            // Bit 0x1 marks the table as changed; ORing keeps any invalidation bit already
            // pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 5, then requestRebind schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setTable call that lands during this pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tableLeagueName = null;
        com.solledex.wallasports.live_games_component.model.response.LeagueResponse.LeagueTableEntity table = mTable;

        // For example, after setTable alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the name is
        // read. A pass with flags 0 leaves the view untouched.
        if ((dirtyFlags & 0x3L) != 0) {



                if (table != null) {
                    // read table.leagueName
                    tableLeagueName = table.getLeagueName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null table, tableLeagueName is still null here, so that value is what gets
            // passed as the title text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leagueTitle, tableLeagueName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): table
        flag 1 (0x2L): null
    flag mapping end*/
}
