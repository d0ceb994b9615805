/*
 * Binds one play-by-play text row: the event's text goes into a TextView, and the event and view
 * model are passed on to a nested time-component binding that sits inside a container view. The
 * setters only record which input changed as a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, writes only the values that changed, and then
 * runs the nested binding's own pending work. Invalidation, pending-binding checks and the
 * lifecycle owner are also passed down, so the outer and nested bindings act as one unit.
 */
package com.solledex.wallasports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;

public class FragmentPlayByPlayTextItemBindingImpl extends FragmentPlayByPlayTextItemBinding {

    /**
     * Describes the nested layout: the time-component layout included under the view at index 1
     * fills slot 3 of the five-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"fragment_play_by_play_time_component"},
            new int[] {3},
            new int[] {R.layout.fragment_play_by_play_time_component});
        // Maps the container id to slot 4, so mapBindings also finds this view even though no
        // binding expression refers to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_component_container, 4);
    }

    /**
     * mapBindings walks the root's view tree into a five-slot array, guided by the include and id
     * tables above, and passes that array to the private constructor.
     */
    public FragmentPlayByPlayTextItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPlayByPlayTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observation slot, which the nested binding uses
        // (localFieldId 0 in onFieldChange). Array slots: 0 is the root, 1 the time-component
        // container, 2 the text view, 3 the nested binding and 4 the text container.
        super(bindingComponent, root, 1
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.solledex.wallasports.databinding.FragmentPlayByPlayTimeComponentBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Drops the tags that mapBindings used to find these views, then stores this binding on
        // the root so it can be looked up from that view later.
        this.root.setTag(null);
        this.textComponent.setTag(null);
        // Registers the nested binding as an observed child, so changes inside it reach
        // onFieldChange.
        setContainedBinding(this.timeComponent);
        this.timeComponentContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x8 is the full-refresh bit and it belongs to both masks in executeBindings. For
        // example, 0x8 & 0xa = 0x8 and 0x8 & 0xc = 0x8, so both branches run.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The nested binding is invalidated as well, so its views are also rewritten on the next
        // pass.
        timeComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in the nested binding counts as pending here too, even when this binding's
        // own bits are clear.
        if (timeComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 routes to setViewModel and id 2 to setEvent. Any other id changes nothing and
        // returns false. A value of the wrong type makes the cast throw ClassCastException.
        if (7 == variableId) {
            setViewModel((com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel) variable);
        }
        else if (2 == variableId) {
            setEvent((com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse.EventsEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is only in the 0xa mask, so the next pass only forwards the view model and
            // leaves the text view alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse.EventsEntity Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x4 is in the 0xc mask, so the next pass rewrites the text and forwards the new
            // event to the nested binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so both observe with the same lifecycle.
        timeComponent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the nested binding, is observed. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTimeComponent((com.solledex.wallasports.databinding.FragmentPlayByPlayTimeComponentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimeComponent(FragmentPlayByPlayTimeComponentBinding TimeComponent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 is in neither mask, so this pass writes no views of its own. The
                        // bit still makes hasPendingBindings report true, and returning true
                        // triggers a rebind, in which executeBindingsOn refreshes the nested
                        // binding.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel viewModel = mViewModel;
        java.lang.String eventText = null;
        com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse.EventsEntity event = mEvent;
        // Worked example: after only setEvent, dirtyFlags is 0x4. 0x4 & 0xa = 0, so the view model
        // is not forwarded, while 0x4 & 0xc = 0x4, so the text and event are.
        long dirtyFlagsFinal = dirtyFlags & 0xaL;
        long dirtyFlagsFinal1 = dirtyFlags & 0xcL;
        if (dirtyFlagsFinal1 != 0) {


            // A null event leaves eventText null for the text view, and the null event is still
            // forwarded to the nested binding.
            if (event != null) {
                // read event.text
                eventText = event.getText();
            }
        }

        if ((dirtyFlagsFinal1) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textComponent, eventText);
            this.timeComponent.setEvent(event);
        }
        if ((dirtyFlagsFinal) != 0) {

            this.timeComponent.setViewModel(viewModel);
        }
        // Runs last, so the nested pass sees the event and view model it was just given.
        executeBindingsOn(timeComponent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeComponent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): event
        flag 3 (0x8L): null
    flag mapping end*/
}
