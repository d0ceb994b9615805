/*
 * Pushes four observable fields of the model into the row: title text and visibility go to the
 * title widget, and the home and away names go to the two team widgets. Each observable owns one
 * dirty bit and one listener slot, numbered 0 to 3 in the order title, titleVisibility, homeName,
 * awayName. Bit 0x10 marks a new model and bit 0x20 a full invalidation. executeBindings takes and
 * clears the bits under the lock. For each field whose own bit, the model bit or the invalidation
 * bit is set, it re-registers the listener, reads the value and writes it to its view, leaving
 * untouched fields alone.
 */
package com.solledex.wallasports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;

public class FormationFragmentSubsRowBindingImpl extends FormationFragmentSubsRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only middle_line is mapped by id, at index 4; the other four views are found by their
        // tags.
        sViewsWithIds.put(R.id.middle_line, 4);
    }

    public FormationFragmentSubsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-element array; the private constructor casts index 0 to the
        // layout, 1 to the title, 2 to the away widget, 3 to the home widget and 4 to the middle
        // line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FormationFragmentSubsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four listener slots are reserved, one for each observable field read in executeBindings.
        super(bindingComponent, root, 4
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[2]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[1]
            );
        this.awayTeam.setTag(null);
        this.homeTeam.setTag(null);
        this.layout.setTag(null);
        // Tags are cleared only on the views found by tag; middleLine, found by id, keeps its tag.
        this.title.setTag(null);
        setRootTag(root);
        // Starts with the invalidation bit, so the first pass binds all four fields even before a
        // model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough, because every per-field mask (0x31, 0x32, 0x34, 0x38)
                // includes it.
                mDirtyFlags = 0x20L;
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
        // Accepts only variable id 7; any other id returns false.
        if (7 == variableId) {
            setViewModel((com.solledex.wallasports.live_games_component.viewmodel.formation.SubsLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solledex.wallasports.live_games_component.viewmodel.formation.SubsLineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every per-field mask, so replacing the model rereads all four
            // observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and it selects the matching
        // handler and its dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelHomeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAwayName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 counts as a change; any other id leaves the flags alone and returns
        // false, and the three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 on its own limits the next pass to the title's visibility, plus
                    // anything else already dirty.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHomeName(androidx.databinding.ObservableField<java.lang.String> ViewModelHomeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAwayName(androidx.databinding.ObservableField<java.lang.String> ViewModelAwayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // The flags are reset under the lock, so notifications that arrive during binding set
            // new bits and trigger another pass.
            mDirtyFlags = 0;
        }
        com.solledex.wallasports.live_games_component.viewmodel.formation.SubsLineViewModel viewModel = mViewModel;
        int titleVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTitleVisibility = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHomeName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAwayName = null;
        java.lang.String viewModelHomeNameGet = null;
        java.lang.String viewModelAwayNameGet = null;

        // 0x3f is the union of all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a title change alone gives dirtyFlags 0x1, so only this block and the title
            // text write run, because 0x1 & 0x32, 0x1 & 0x34 and 0x1 & 0x38 are all 0.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // Moving slot 0 to the current observable, or releasing it when null, stops
                    // changes to a previous model's title from reaching this binding.
                    updateRegistration(0, viewModelTitle);


                    // With no model or no observable the value stays null, and the title is given
                    // null text.
                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleVisibility
                        viewModelTitleVisibility = viewModel.titleVisibility;
                    }
                    updateRegistration(1, viewModelTitleVisibility);


                    // read viewModel.titleVisibility.get()
                    titleVisibilityGet = ViewDataBinding.safeUnbox(viewModelTitleVisibility != null ? viewModelTitleVisibility.get() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.homeName
                        viewModelHomeName = viewModel.homeName;
                    }
                    updateRegistration(2, viewModelHomeName);


                    if (viewModelHomeName != null) {
                        // read viewModel.homeName.get()
                        viewModelHomeNameGet = viewModelHomeName.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.awayName
                        viewModelAwayName = viewModel.awayName;
                    }
                    updateRegistration(3, viewModelAwayName);


                    if (viewModelAwayName != null) {
                        // read viewModel.awayName.get()
                        viewModelAwayNameGet = viewModelAwayName.get();
                    }
            }
        }
        // Each write mask repeats its read mask, so a view is updated only in the passes where its
        // value was just read.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayTeam, viewModelAwayNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTeam, viewModelHomeNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.title.setVisibility(titleVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.titleVisibility
        flag 2 (0x4L): viewModel.homeName
        flag 3 (0x8L): viewModel.awayName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
