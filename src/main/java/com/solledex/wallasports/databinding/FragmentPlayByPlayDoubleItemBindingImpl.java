/*
 * Binds the double play-by-play item. It hands its view model to the time component and to both
 * player components, hands the event only to the time component, and runs each child's pending
 * bindings within its own pass. The three included layouts are mapped into the bindings array and
 * linked to this binding with setContainedBinding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner pass on to those children. Setters and child-change callbacks OR bits into
 * mDirtyFlags under a lock, and executeBindings copies and clears them and pushes values only when
 * the matching mask is set.
 */
package com.solledex.wallasports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse;
import com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel;

public class FragmentPlayByPlayDoubleItemBindingImpl extends FragmentPlayByPlayDoubleItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // mapBindings gets 8 slots. Each setIncludes call says that the view at index 1, 2 or 3
        // holds one include whose binding goes in slot 4, 5 or 6: the time component sits in the
        // FrameLayout at 1, and the player components sit in the RelativeLayouts at 2 and 3.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1
            , new String[] {"fragment_play_by_play_time_component"}
            , new int[] {4}
            , new int[] {R.layout.fragment_play_by_play_time_component});
        sIncludes.setIncludes(2
            , new String[] {"fragment_play_by_play_player_component"}
            , new int[] {5}
            , new int[] {R.layout.fragment_play_by_play_player_component});
        sIncludes.setIncludes(3
            , new String[] {"fragment_play_by_play_player_component"}
            , new int[] {6}
            , new int[] {R.layout.fragment_play_by_play_player_component});
        sViewsWithIds = new SparseIntArray();
        // The player container at slot 7 has an id but no bound expression.
        sViewsWithIds.put(R.id.player_component_container, 7);
    }

    // views
    @NonNull
    private final PercentRelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root to fill the 8 slots, including the child bindings of the three
     * includes.
     */
    public FragmentPlayByPlayDoubleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentPlayByPlayDoubleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three child bindings handled in onFieldChange.
        // Slot 6 becomes downPlayerComponent and slot 5 becomes upPlayerComponent.
        super(bindingComponent, root, 3
                , (com.solledex.wallasports.databinding.FragmentPlayByPlayPlayerComponentBinding) bindings[6]
                , (PercentRelativeLayout) bindings[7]
                , (com.solledex.wallasports.databinding.FragmentPlayByPlayTimeComponentBinding) bindings[4]
                , (android.widget.FrameLayout) bindings[1]
                , (com.solledex.wallasports.databinding.FragmentPlayByPlayPlayerComponentBinding) bindings[5]
        );
        // setContainedBinding links a child to this binding, so a rebind the child requests is
        // routed through this one.
        setContainedBinding(this.downPlayerComponent);
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.timeComponent);
        this.timeComponentContainer.setTag(null);
        setContainedBinding(this.upPlayerComponent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 passes both mask 0x28 and mask 0x30, so the view model and the event are
            // handed over again. The children are invalidated too, so their own views are
            // rewritten in the same pass.
            mDirtyFlags = 0x20L;
        }
        timeComponent.invalidateAll();
        upPlayerComponent.invalidateAll();
        downPlayerComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any of the three children has changes not yet applied.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timeComponent.hasPendingBindings()) {
            return true;
        }
        if (upPlayerComponent.hasPendingBindings()) {
            return true;
        }
        if (downPlayerComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 goes to setViewModel and id 2 to setEvent, and other ids return false. A value of
        // the wrong type makes the cast throw ClassCastException.
        if (7 == variableId) {
            setViewModel((com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel) variable);
        } else if (2 == variableId) {
            setEvent((com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse.EventsEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlayByPlayItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 together with 0x20 forms mask 0x28, so a new view model is handed to all
            // three children.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setEvent(@Nullable PlayByPlayResponse.EventsEntity Event) {
        this.mEvent = Event;
        synchronized (this) {
            // Bit 0x10 together with 0x20 forms mask 0x30, so only the time component receives the
            // event.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The three nested bindings get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        timeComponent.setLifecycleOwner(lifecycleOwner);
        upPlayerComponent.setLifecycleOwner(lifecycleOwner);
        downPlayerComponent.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids 0–2 are the up player, time and down player bindings. A fieldId 0 change sets bit
     * 0x1, 0x2 or 0x4, which keeps hasPendingBindings true until the next executeBindings clears
     * it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUpPlayerComponent((com.solledex.wallasports.databinding.FragmentPlayByPlayPlayerComponentBinding) object, fieldId);
            case 1:
                return onChangeTimeComponent((com.solledex.wallasports.databinding.FragmentPlayByPlayTimeComponentBinding) object, fieldId);
            case 2:
                return onChangeDownPlayerComponent((com.solledex.wallasports.databinding.FragmentPlayByPlayPlayerComponentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpPlayerComponent(com.solledex.wallasports.databinding.FragmentPlayByPlayPlayerComponentBinding UpPlayerComponent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTimeComponent(com.solledex.wallasports.databinding.FragmentPlayByPlayTimeComponentBinding TimeComponent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDownPlayerComponent(com.solledex.wallasports.databinding.FragmentPlayByPlayPlayerComponentBinding DownPlayerComponent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes made during the pass set fresh bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel viewModel = mViewModel;
        com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse.EventsEntity event = mEvent;
        // Values are handed to the children before the executeBindingsOn calls below, so the
        // children bind them in this same pass.
        if ((dirtyFlags & 0x28L) != 0) {
            this.downPlayerComponent.setViewModel(viewModel);
            this.timeComponent.setViewModel(viewModel);
            this.upPlayerComponent.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.timeComponent.setEvent(event);
        }
        // Each child runs its pending bindings on every pass, whatever the flags here, in the
        // order time, up, down.
        executeBindingsOn(timeComponent);
        executeBindingsOn(upPlayerComponent);
        executeBindingsOn(downPlayerComponent);
    }
    /* flag mapping
        flag 0 (0x1L): upPlayerComponent
        flag 1 (0x2L): timeComponent
        flag 2 (0x4L): downPlayerComponent
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): event
        flag 5 (0x20L): null
    flag mapping end*/
}
