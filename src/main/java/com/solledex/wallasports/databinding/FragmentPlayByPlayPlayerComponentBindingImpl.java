/*
 * Implements the player component binding: each setter sets a dirty bit and requests a rebind, and
 * executeBindings later copies the bits, clears them and pushes values into the avatar, name and
 * status views. The view model computes the name text, its gravity and the status drawable from
 * the event, while the avatar URL comes straight from the event. mDirtyFlags is shared between the
 * setters, invalidateAll, hasPendingBindings and executeBindings, and each of them touches it
 * inside synchronized(this).
 */
package com.solledex.wallasports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse;
import com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel;

public class FragmentPlayByPlayPlayerComponentBindingImpl extends FragmentPlayByPlayPlayerComponentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPlayByPlayPlayerComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots are mapped from the root: bindings[0] is the RelativeLayout root, [1]
        // the avatar, [2] the status icon and [3] the name, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPlayByPlayPlayerComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no nested bindings or observable
        // fields, which is why onFieldChange handles no case.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.leftPlayerImage.setTag(null);
        this.leftPlayerName.setTag(null);
        this.leftPlayerStatus.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pending rebind fills all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it falls inside both the 0x7 and 0x6 masks in
                // executeBindings, so every view block runs.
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
        // Ids 7 and 2 route to setViewModel and setEvent; any other id leaves state unchanged and
        // returns false, and a value of the wrong type makes the cast throw ClassCastException.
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
        // The bit is set before requestRebind so the scheduled pass sees it; setting the same view
        // model twice still marks it dirty.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setEvent(@Nullable PlayByPlayResponse.EventsEntity Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means setters called during this pass set fresh
            // bits for the next rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayByPlayItemViewModel viewModel = mViewModel;
        PlayByPlayResponse.EventsEntity event = mEvent;
        // Defaults used when the view model or event is null: gravity 0, no text, no status
        // drawable and no image URL.
        int viewModelSetTextGravityEventInt = 0;
        java.lang.String eventPlayerImg = null;
        android.graphics.drawable.Drawable viewModelSetPlayerStatusEventInt = null;
        java.lang.String viewModelSetPlayerTextEvent = null;
        int eventInt = 0;

        // Runs when the view model, event or invalidate bit changed. Example: after setViewModel
        // alone the flags are 0x1, 0x1 & 0x7 is nonzero, so gravity, text and status are
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {



                // The event is passed to the view model even when it is null.
                if (viewModel != null) {
                    // read viewModel.setTextGravity(event)
                    viewModelSetTextGravityEventInt = viewModel.setTextGravity(event);
                    // read viewModel.setPlayerText(event)
                    viewModelSetPlayerTextEvent = viewModel.setPlayerText(event);
                }
                if (event != null) {
                    // read event.type
                    eventInt = event.getType();
                }


                // With a null event, eventInt stays 0 and setPlayerStatus is still called with 0.
                if (viewModel != null) {
                    // read viewModel.setPlayerStatus(event.type)
                    viewModelSetPlayerStatusEventInt = viewModel.setPlayerStatus(eventInt);
                }
        }
        // The 0x6 mask leaves out the view model bit: with flags 0x1, 0x1 & 0x6 is 0, so the
        // avatar is not reloaded when only the view model changed.
        if ((dirtyFlags & 0x6L) != 0) {



                if (event != null) {
                    // read event.playerImg
                    eventPlayerImg = event.getPlayerImg();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null URL is still passed to loadImage, together with the empty-avatar drawable
            // from resources.
            com.solledex.wallasports.live_games_component.commons.utils.DataBindingHelper.loadImage(this.leftPlayerImage, eventPlayerImg, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.leftPlayerImage.getContext(), R.drawable.live_games_empty_avatar));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null view model these receive gravity 0, a null text and a null drawable.
            this.leftPlayerName.setGravity(viewModelSetTextGravityEventInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftPlayerName, viewModelSetPlayerTextEvent);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.leftPlayerStatus, viewModelSetPlayerStatusEventInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
