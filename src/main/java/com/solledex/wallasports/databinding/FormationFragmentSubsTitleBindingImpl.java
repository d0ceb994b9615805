/*
 * Loads one image per team from string fields of the model through DataBindingHelper.loadImage.
 * imageHome and imageAway each own a listener slot (0 and 1) and a dirty bit (0x1 and 0x2).
 * setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings snapshots and clears the bits
 * under the lock. Then, for each image whose own bit or a shared bit is set, it re-registers the
 * listener, reads the string and hands it to loadImage.
 */
package com.solledex.wallasports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;

public class FormationFragmentSubsTitleBindingImpl extends FormationFragmentSubsTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the view id is mapped, at index 3; the layout and both images are located by tag.
        sViewsWithIds.put(R.id.view, 3);
    }

    public FormationFragmentSubsTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Produces a 4-element array: index 0 is the layout, 1 the away image, 2 the home image
        // and 3 the plain view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FormationFragmentSubsTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two listener slots are reserved, one per image field.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[3]
            );
        this.awayTeam.setTag(null);
        this.homeTeam.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        // Sets the invalidation bit, so the first pass calls loadImage for both images even with
        // no model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both per-image masks, 0xd and 0xe, so assigning it alone triggers
                // both loads.
                mDirtyFlags = 0x8L;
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
        // Only variable id 7 is accepted; any other id returns false.
        if (7 == variableId) {
            setViewModel((com.solledex.wallasports.live_games_component.viewmodel.formation.SubsHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solledex.wallasports.live_games_component.viewmodel.formation.SubsHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new model reloads both images.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration: 0 for imageHome and 1 for
        // imageAway.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageHome((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImageAway((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageHome(androidx.databinding.ObservableField<java.lang.String> ViewModelImageHome, int fieldId) {
        // fieldId values other than 0 are ignored and return false; the away handler follows the
        // same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageAway(androidx.databinding.ObservableField<java.lang.String> ViewModelImageAway, int fieldId) {
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            // Clearing within the lock lets a change that arrives mid-pass set new bits for a
            // later pass.
            mDirtyFlags = 0;
        }
        com.solledex.wallasports.live_games_component.viewmodel.formation.SubsHeaderViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelImageHome = null;
        java.lang.String viewModelImageHomeGet = null;
        java.lang.String viewModelImageAwayGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImageAway = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8, so the home image is reread when imageHome changed, the
            // model was replaced or everything was invalidated. Example: a change to imageAway
            // alone gives 0x2, and 0x2 & 0xd is 0, so this block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageHome
                        viewModelImageHome = viewModel.imageHome;
                    }
                    // Points slot 0 at the current observable, or releases it when null, so a
                    // previous model's imageHome no longer marks this binding dirty.
                    updateRegistration(0, viewModelImageHome);


                    // Without a model or an observable the string stays null, and loadImage
                    // receives null.
                    if (viewModelImageHome != null) {
                        // read viewModel.imageHome.get()
                        viewModelImageHomeGet = viewModelImageHome.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageAway
                        viewModelImageAway = viewModel.imageAway;
                    }
                    updateRegistration(1, viewModelImageAway);


                    if (viewModelImageAway != null) {
                        // read viewModel.imageAway.get()
                        viewModelImageAwayGet = viewModelImageAway.get();
                    }
            }
        }
        // Each write mask matches its read mask, so loadImage only receives a value read in this
        // pass.
        if ((dirtyFlags & 0xeL) != 0) {

            com.solledex.wallasports.live_games_component.commons.utils.DataBindingHelper.loadImage(this.awayTeam, viewModelImageAwayGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.solledex.wallasports.live_games_component.commons.utils.DataBindingHelper.loadImage(this.homeTeam, viewModelImageHomeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageHome
        flag 1 (0x2L): viewModel.imageAway
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
