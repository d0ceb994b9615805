/*
 * Implements the play-by-play row binding, which owns two nested bindings and drives them from one
 * view model and one event. Setters set dirty bits and request a rebind. executeBindings then
 * pushes the view model and event into both children, hides the player container for start or end
 * events, and runs the children's own pending bindings in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all pass through to the children, so the row and its
 * included layouts stay in step.
 */
package com.solledex.wallasports.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse;
import com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel;

public class FragmentPlayByPlaySingleItemBindingImpl extends FragmentPlayByPlaySingleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five view slots: slot 1 includes the time component layout, whose binding lands at index
        // 3, and slot 2 includes the player component layout at index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"fragment_play_by_play_time_component"},
            new int[] {3},
            new int[] {com.solledex.wallasports.R.layout.fragment_play_by_play_time_component});
        sIncludes.setIncludes(2, 
            new String[] {"fragment_play_by_play_player_component"},
            new int[] {4},
            new int[] {com.solledex.wallasports.R.layout.fragment_play_by_play_player_component});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.percentlayout.widget.PercentRelativeLayout mboundView0;

    public FragmentPlayByPlaySingleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves five slots: 0 is the PercentRelativeLayout root, 1 and 2 the time and player
        // containers, 3 and 4 the nested bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPlayByPlaySingleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 lets the row watch its two nested bindings as fields 0 and 1,
        // which onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (FragmentPlayByPlayPlayerComponentBinding) bindings[4]
            , (FrameLayout) bindings[2]
            , (FragmentPlayByPlayTimeComponentBinding) bindings[3]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (androidx.percentlayout.widget.PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the nested player binding as contained by this row; the time binding is
        // registered the same way below.
        setContainedBinding(this.playerComponent);
        this.playerComponentContainer.setTag(null);
        setContainedBinding(this.timeComponent);
        this.timeComponentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit; it falls inside both 0x18 and 0x14, so the event
                // block and the view model block both run on the next pass.
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, so a full refresh of the row also refreshes the included
        // views.
        timeComponent.invalidateAll();
        playerComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while either nested binding still has unbound changes, even if
        // the row's own bits are clear.
        if (timeComponent.hasPendingBindings()) {
            return true;
        }
        if (playerComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Same ids as the player component binding: 7 is the view model and 2 the event; any other
        // id returns false.
        if (7 == variableId) {
            setViewModel((PlayByPlayItemViewModel) variable);
        }
        else if (2 == variableId) {
            setEvent((PlayByPlayResponse.EventsEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PlayByPlayItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls only inside the 0x14 mask, so a new view model is forwarded to the
            // children without recomputing container visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setEvent(@Nullable PlayByPlayResponse.EventsEntity Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both children so any lifecycle-aware bindings in the included layouts
        // follow the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        timeComponent.setLifecycleOwner(lifecycleOwner);
        playerComponent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 and 1 follow the order of the local fields: the player binding, then the time
        // binding.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerComponent((com.solledex.wallasports.databinding.FragmentPlayByPlayPlayerComponentBinding) object, fieldId);
            case 1 :
                return onChangeTimeComponent((com.solledex.wallasports.databinding.FragmentPlayByPlayTimeComponentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerComponent(FragmentPlayByPlayPlayerComponentBinding PlayerComponent, int fieldId) {
        // Only field id 0 sets the row's bit and reports the change as handled; other ids return
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTimeComponent(FragmentPlayByPlayTimeComponentBinding TimeComponent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayByPlayItemViewModel viewModel = mViewModel;
        PlayByPlayResponse.EventsEntity event = mEvent;
        boolean eventIsStartOrEndEvent = false;
        int eventIsStartOrEndEventViewGONEViewVISIBLE = 0;

        // Runs for 0x8 (event) or 0x10 (invalidate). Example: an event whose isStartOrEndEvent()
        // is true yields View.GONE; a null event leaves the value false and yields View.VISIBLE.
        if ((dirtyFlags & 0x18L) != 0) {



                if (event != null) {
                    // read event.isStartOrEndEvent()
                    eventIsStartOrEndEvent = event.isStartOrEndEvent();
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(eventIsStartOrEndEvent) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read event.isStartOrEndEvent() ? View.GONE : View.VISIBLE
                eventIsStartOrEndEventViewGONEViewVISIBLE = ((eventIsStartOrEndEvent) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs for 0x4 (view model) or 0x10; flags of 0x8 alone skip it, so a new event does not
        // re-send an unchanged view model.
        if ((dirtyFlags & 0x14L) != 0) {

            this.playerComponent.setViewModel(viewModel);
            this.timeComponent.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Setting the child's event only marks the child dirty; its views change in
            // executeBindingsOn below.
            this.playerComponent.setEvent(event);
            this.playerComponentContainer.setVisibility(eventIsStartOrEndEventViewGONEViewVISIBLE);
            this.timeComponent.setEvent(event);
        }
        // Runs after the variables are pushed, so the children apply this pass's view model and
        // event now, not on a later rebind.
        executeBindingsOn(timeComponent);
        executeBindingsOn(playerComponent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerComponent
        flag 1 (0x2L): timeComponent
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): event
        flag 4 (0x10L): null
        flag 5 (0x20L): !event.isStartOrEndEvent()
        flag 6 (0x40L): event.isStartOrEndEvent()
    flag mapping end*/
}
