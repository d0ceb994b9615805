/*
 * Implements PlayerLayoutBinding by keeping a bit mask of pending changes and applying them to the
 * views in executeBindings. Bit 0x1 marks a change to the view model's name field, 0x2 a change to
 * its image field, 0x4 a new view model and 0x8 a full refresh. setViewModel, the field-change
 * callbacks and invalidateAll set bits, and all but the field callbacks request a rebind.
 * executeBindings takes and clears the mask under the lock, re-registers listeners on the current
 * name and image fields, and writes the name text and the image only for the bits that affect
 * them.
 */
package com.solledex.wallasports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.BR;
import com.solledex.wallasports.R;

public class PlayerLayoutBindingImpl extends PlayerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps player_substitute to slot 3 of the bindings array so mapBindings can find it by id;
        // slots 0 to 2 are filled from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_substitute, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PlayerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: 0 is the root RelativeLayout, 1 the name view, 2 the
        // image view and 3 the substitute icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields tracked, at local ids 0 (name) and 1 (image),
        // which match onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the binding tags once the views have been mapped.
        this.mboundView0.setTag(null);
        this.playerImage.setTag(null);
        this.playerName.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the initial name and image are written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 is in both masks: 0x8 & 0xd and 0x8 & 0xe
                // are both non-zero, so name and image are both refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the one this binding uses for its viewModel variable; any other id returns false
        // to tell the caller it was not handled.
        if (7 == variableId) {
            setViewModel((com.solledex.wallasports.live_games_component.viewmodel.formation.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.solledex.wallasports.live_games_component.viewmodel.formation.PlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model refreshes both views and moves the
            // listeners onto the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateRegistration; returning true tells the
        // base class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // ObservableField reports a set() with BR._all, so only those notifications mark the name
        // dirty and other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImage(androidx.databinding.ObservableField<java.lang.String> ViewModelImage, int fieldId) {
        // Same rule as the name field, but sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives while
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solledex.wallasports.live_games_component.viewmodel.formation.PlayerViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelNameField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImageField = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelImage = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1 | 0x4 | 0x8; an image-only change (0x2 & 0xd == 0) skips reading the
            // name.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelNameField = viewModel.name;
                }
                // When the field is null, this drops the listener from the previous field;
                // otherwise later name changes reach onFieldChange with id 0.
                updateRegistration(0, viewModelNameField);
                if (viewModelNameField != null) {
                    viewModelName = viewModelNameField.get();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8; a name-only change (0x1 & 0xe == 0) skips reading the image.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImageField = viewModel.image;
                }
                updateRegistration(1, viewModelImageField);
                if (viewModelImageField != null) {
                    viewModelImage = viewModelImageField.get();
                }
            }
        }
        // When the model or its image field is null, viewModelImage stays null; the empty-avatar
        // drawable is passed on every call.
        if ((dirtyFlags & 0xeL) != 0) {

            com.solledex.wallasports.live_games_component.commons.utils.DataBindingHelper.loadImage(this.playerImage, viewModelImage, AppCompatResources.getDrawable(playerImage.getContext(), R.drawable.live_games_empty_avatar));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null model or name passes null text to the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerName, viewModelName);
        }
    }
}
