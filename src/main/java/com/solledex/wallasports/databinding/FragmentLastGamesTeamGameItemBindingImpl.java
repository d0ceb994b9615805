/*
 * Binds an ItemLastGameViewModel to one game row: the score, the two team names, a result letter
 * with a coloured background, and the visibility of a live tag. Each of the view model's six
 * ObservableFields has its own dirty bit. A change callback sets that bit, and the binding
 * framework then calls executeBindings. That method takes a snapshot of the bits and clears them
 * under the lock, re-reads only the fields whose own bit, the new-model bit 0x40 or the
 * all-bindings bit 0x80 is set, and writes those values to the views. A null score or null team
 * name is shown as empty text.
 */
package com.solledex.wallasports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.percentlayout.widget.PercentRelativeLayout;

public class FragmentLastGamesTeamGameItemBindingImpl extends FragmentLastGamesTeamGameItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no views that are found only by id, mapBindings finds the
        // root and the five children by their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root PercentRelativeLayout from bindings slot 0, kept here so that its binding tag can be
     * cleared.
     */
    @NonNull
    private final PercentRelativeLayout mboundView0;

    public FragmentLastGamesTeamGameItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root and indices 1 to 5 are the bound child views, which the
        // private constructor casts and hands on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLastGamesTeamGameItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed here is the number of observable slots, one per ObservableField that
        // executeBindings registers under ids 0 to 5.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[1]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[3]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[5]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[2]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[4]
            );
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        // Once mapBindings has found the views, their binding tags are no longer needed, so they
        // are set to null.
        this.mboundView0.setTag(null);
        this.resultLetter.setTag(null);
        this.teamLiveTag.setTag(null);
        this.teamNameAway.setTag(null);
        this.teamNameHome.setTag(null);
        this.teamScore.setTag(null);
        // Marks the root so that this binding can be found from the view later.
        setRootTag(root);
        // Sets only 0x80, and every branch mask in executeBindings includes 0x80, so the first
        // pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than OR: 0x80 alone already enables every branch, so
                // any other pending bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field
            // before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the viewModel variable id, the same id passed to notifyPropertyChanged below. Any
        // other id returns false, so the caller can tell that this layout has no such variable.
        if (7 == variableId) {
            setViewModel((com.solledex.wallasports.live_games_component.viewmodel.last_games.ItemLastGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solledex.wallasports.live_games_component.viewmodel.last_games.ItemLastGameViewModel ViewModel) {
        // Bit 0x40 is part of every branch mask, so a new model, or null, makes every field be
        // read again and its listener be registered again. With null, both names and the score
        // become "", the letter text is null, the colour unboxes to 0, and the visibility unboxes
        // to 0, which is View.VISIBLE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used by updateRegistration: 0 score, 1 teamNameRight, 2
        // teamNameLeft, 3 resultColor, 4 tagLiveGameVisible, 5 resultLetter. A true result means
        // the change is relevant, so a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScore((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTeamNameRight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTeamNameLeft((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelResultColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelTagLiveGameVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelResultLetter((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScore(androidx.databinding.ObservableField<java.lang.String> ViewModelScore, int fieldId) {
        // fieldId 0 is the whole-object change that an ObservableField reports when set() is
        // called. Any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the score handler; bit 0x2 later drives the text of teamNameHome.
     */
    private boolean onChangeViewModelTeamNameRight(androidx.databinding.ObservableField<java.lang.String> ViewModelTeamNameRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 later drives the text of teamNameAway.
     */
    private boolean onChangeViewModelTeamNameLeft(androidx.databinding.ObservableField<java.lang.String> ViewModelTeamNameLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 later drives the background of resultLetter.
     */
    private boolean onChangeViewModelResultColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelResultColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 later drives the visibility of teamLiveTag.
     */
    private boolean onChangeViewModelTagLiveGameVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTagLiveGameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 later drives the text of resultLetter.
     */
    private boolean onChangeViewModelResultLetter(androidx.databinding.ObservableField<java.lang.String> ViewModelResultLetter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared together under the lock. A change that arrives while
        // binding is under way sets new bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelScore = null;
        java.lang.String viewModelScoreGet = null;
        com.solledex.wallasports.live_games_component.viewmodel.last_games.ItemLastGameViewModel viewModel = mViewModel;
        java.lang.String viewModelTeamNameRight = null;
        java.lang.String viewModelTeamNameLeft = null;
        java.lang.String viewModelTeamNameRightGet = null;
        int viewModelTagLiveGameVisibleGet = 0;
        java.lang.Integer viewModelResultColorGet = null;
        java.lang.String viewModelResultLetter = null;
        boolean viewModelScoreGetNull = false;
        java.lang.String viewModelTeamNameLeftGet = null;
        android.graphics.drawable.Drawable viewModelResultColorGetConvertColorToDrawableInt0Int0 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelScore1 = null;
        boolean viewModelTeamNameRightGetNull = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelResultColor = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTeamNameRight1 = null;
        java.lang.Integer viewModelTagLiveGameVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTeamNameLeft1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelResultLetter1 = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTagLiveGameVisible1 = null;
        boolean viewModelTeamNameLeftGetNull = false;

        // 0xff covers bits 0 to 7, which are all the bits kept in mDirtyFlags. The bits from 0x100
        // upward are only ever set on the local copy.
        if ((dirtyFlags & 0xffL) != 0) {


                // 0xc1 = 0x80 | 0x40 | 0x1. For example, if only teamNameRight changed, dirtyFlags
                // is 0x2: this branch is skipped, and only the 0xc2 branches read and write
                // anything.
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.score
                        viewModelScore1 = viewModel.score;
                    }
                    // Registration runs even when the field is null, so that slot 0 follows the
                    // current model's field instead of the field of a model that was replaced.
                    updateRegistration(0, viewModelScore1);


                    if (viewModelScore1 != null) {
                        // read viewModel.score.get()
                        viewModelScoreGet = viewModelScore1.get();
                    }


                    // read viewModel.score.get() == null
                    viewModelScoreGetNull = (viewModelScoreGet) == (null);
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(viewModelScoreGetNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // A null score becomes "", so teamScore is cleared instead of being given
                    // null.
                    if(viewModelScoreGetNull) {
                            viewModelScoreGet = "";
                    }
                }
                // 0xc2 = 0x80 | 0x40 | 0x2, the teamNameRight bit.
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.teamNameRight
                        viewModelTeamNameRight1 = viewModel.teamNameRight;
                    }
                    updateRegistration(1, viewModelTeamNameRight1);


                    if (viewModelTeamNameRight1 != null) {
                        // read viewModel.teamNameRight.get()
                        viewModelTeamNameRightGet = viewModelTeamNameRight1.get();
                    }


                    // read viewModel.teamNameRight.get() == null
                    viewModelTeamNameRightGetNull = (viewModelTeamNameRightGet) == (null);
                    if((dirtyFlags & 0xc2L) != 0) {
                        if(viewModelTeamNameRightGetNull) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if(viewModelTeamNameRightGetNull) {
                            viewModelTeamNameRightGet = "";
                    }
                }
                // 0xc4 = 0x80 | 0x40 | 0x4, the teamNameLeft bit.
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.teamNameLeft
                        viewModelTeamNameLeft1 = viewModel.teamNameLeft;
                    }
                    updateRegistration(2, viewModelTeamNameLeft1);


                    if (viewModelTeamNameLeft1 != null) {
                        // read viewModel.teamNameLeft.get()
                        viewModelTeamNameLeftGet = viewModelTeamNameLeft1.get();
                    }


                    // read viewModel.teamNameLeft.get() == null
                    viewModelTeamNameLeftGetNull = (viewModelTeamNameLeftGet) == (null);
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelTeamNameLeftGetNull) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    if(viewModelTeamNameLeftGetNull) {
                            viewModelTeamNameLeftGet = "";
                    }
                }
                // 0xc8 = 0x80 | 0x40 | 0x8, the resultColor bit.
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.resultColor
                        viewModelResultColor = viewModel.resultColor;
                    }
                    updateRegistration(3, viewModelResultColor);


                    if (viewModelResultColor != null) {
                        // read viewModel.resultColor.get()
                        viewModelResultColorGet = viewModelResultColor.get();
                    }


                    // read Converters.convertColorToDrawable(viewModel.resultColor.get())
                    viewModelResultColorGetConvertColorToDrawableInt0Int0 = Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.safeUnbox(viewModelResultColorGet));
                }
                // 0xd0 = 0x80 | 0x40 | 0x10, the tagLiveGameVisible bit.
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tagLiveGameVisible
                        viewModelTagLiveGameVisible1 = viewModel.tagLiveGameVisible;
                    }
                    updateRegistration(4, viewModelTagLiveGameVisible1);


                    if (viewModelTagLiveGameVisible1 != null) {
                        // read viewModel.tagLiveGameVisible.get()
                        viewModelTagLiveGameVisible = viewModelTagLiveGameVisible1.get();
                    }


                    // read safeUnbox(viewModel.tagLiveGameVisible.get())
                    viewModelTagLiveGameVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTagLiveGameVisible);
                }
                // 0xe0 = 0x80 | 0x40 | 0x20. The result letter gets no null-to-"" fallback; a null
                // value reaches setText unchanged.
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.resultLetter
                        viewModelResultLetter1 = viewModel.resultLetter;
                    }
                    updateRegistration(5, viewModelResultLetter1);


                    if (viewModelResultLetter1 != null) {
                        // read viewModel.resultLetter.get()
                        viewModelResultLetter = viewModelResultLetter1.get();
                    }
                }
            }
        // The write phase uses the same masks as the read phase, so each view is touched only when
        // its source was read again in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            if(viewModelScoreGetNull) {
                viewModelScoreGet = "";
            }
            viewModelScore = viewModelScoreGet;
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            if(viewModelTeamNameRightGetNull) {
                viewModelTeamNameRightGet = "";
            }
            viewModelTeamNameRight = viewModelTeamNameRightGet;
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            if(viewModelTeamNameLeftGetNull) {
                viewModelTeamNameLeftGet = "";
            }
            viewModelTeamNameLeft = viewModelTeamNameLeftGet;
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The background colour and the text of resultLetter are bound by separate bits, 0x8
            // and 0x20, so either one can change without the other being rewritten.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.resultLetter, viewModelResultColorGetConvertColorToDrawableInt0Int0);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultLetter, viewModelResultLetter);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.teamLiveTag.setVisibility(viewModelTagLiveGameVisibleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The left team name goes to teamNameAway.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamNameAway, viewModelTeamNameLeft);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The right team name goes to teamNameHome.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamNameHome, viewModelTeamNameRight);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamScore, viewModelScore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.score
        flag 1 (0x2L): viewModel.teamNameRight
        flag 2 (0x4L): viewModel.teamNameLeft
        flag 3 (0x8L): viewModel.resultColor
        flag 4 (0x10L): viewModel.tagLiveGameVisible
        flag 5 (0x20L): viewModel.resultLetter
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): all bindings
        flag 8 (0x100L): viewModel.score.get() != null
        flag 9 (0x200L): viewModel.score.get() == null
        flag 10 (0x400L): viewModel.teamNameRight.get() != null
        flag 11 (0x800L): viewModel.teamNameRight.get() == null
        flag 12 (0x1000L): viewModel.teamNameLeft.get() != null
        flag 13 (0x2000L): viewModel.teamNameLeft.get() == null
    */
}
