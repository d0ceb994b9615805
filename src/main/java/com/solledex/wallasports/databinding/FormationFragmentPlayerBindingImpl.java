/*
 * Keeps the middleLine image's visibility in step with the model's middleLineVisibility
 * observable. Dirty bits in mDirtyFlags record what changed: setPlayer sets 0x2, a change
 * notification from the observable sets 0x1, and invalidateAll sets 0x4. Each path then leads to a
 * rebind through the base class. executeBindings later snapshots and clears the bits under the
 * lock, re-registers the listener on the current observable and applies the integer to
 * setVisibility.
 */
package com.solledex.wallasports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;

public class FormationFragmentPlayerBindingImpl extends FormationFragmentPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only player_layout is mapped by id, at index 2; the other two views reach the bindings
        // array through their tags, which the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_layout, 2);
    }

    public FormationFragmentPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans root for 3 views, producing the array whose indices 0, 1 and 2 the private
        // constructor casts to the layout, the middle line and the player layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FormationFragmentPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used by the
        // middleLineVisibility registration.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.layout.setTag(null);
        this.middleLine.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass runs even if setPlayer is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone already falls inside the 0x7 mask that drives
                // the whole binding step.
                mDirtyFlags = 0x4L;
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
        // Only variable id 4 is accepted; any other id returns false so the caller can tell the
        // variable does not belong to this layout.
        if (4 == variableId) {
            setPlayer((com.solledex.wallasports.live_games_component.viewmodel.formation.ItemPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayer(@Nullable com.solledex.wallasports.live_games_component.viewmodel.formation.ItemPlayerViewModel Player) {
        this.mPlayer = Player;
        synchronized(this) {
            // Bit 0x2 marks the model itself as replaced, so the next pass looks the observable up
            // again on the new player.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayerMiddleLineVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerMiddleLineVisibility(androidx.databinding.ObservableField<java.lang.Integer> PlayerMiddleLineVisibility, int fieldId) {
        // Any fieldId other than 0 returns false and marks nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change arriving after this point sets fresh bits
            // for another pass rather than being lost.
            mDirtyFlags = 0;
        }
        com.solledex.wallasports.live_games_component.viewmodel.formation.ItemPlayerViewModel player = mPlayer;
        int playerMiddleLineVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> playerMiddleLineVisibility = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (player != null) {
                    // read player.middleLineVisibility
                    playerMiddleLineVisibility = player.middleLineVisibility;
                }
                // Slot 0 is pointed at the current observable, or released when it is null, so
                // later changes to a previous player's field stop marking this binding dirty.
                updateRegistration(0, playerMiddleLineVisibility);


                // read player.middleLineVisibility.get()
                playerMiddleLineVisibilityGet = ViewDataBinding.safeUnbox(playerMiddleLineVisibility != null ? playerMiddleLineVisibility.get() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.middleLine.setVisibility(playerMiddleLineVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player.middleLineVisibility
        flag 1 (0x2L): player
        flag 2 (0x4L): null
    flag mapping end*/
}
