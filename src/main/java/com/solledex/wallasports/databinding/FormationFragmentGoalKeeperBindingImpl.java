/*
 * Connects an ItemGoalKeeperViewModel to a layout of nine views: a root RelativeLayout, plus up
 * and down formation rows that each hold an image, a text and a goalkeeper view. Setting the
 * model, or calling set on any of its nine observed fields, ORs a bit into mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears the flags under a lock, re-reads only the
 * fields whose bits are set, moves its observers onto those fields, and pushes the values into the
 * views. Every field's mask also includes 0x200 (model replaced) and 0x400 (invalidateAll), so
 * either of those refreshes all nine views.
 */
package com.solledex.wallasports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * mGoal and the view fields come from the superclass; this class adds only the flag bookkeeping
 * and the root view.
 */
public class FormationFragmentGoalKeeperBindingImpl extends FormationFragmentGoalKeeperBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings has no included layouts and no id-only views to resolve,
        // and every one of the nine views reaches the bindings array through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FormationFragmentGoalKeeperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has nine slots, 0 to 8; slot 0 holds the root and the other eight are
        // cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FormationFragmentGoalKeeperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 9 is the number of observed fields (local field ids 0 to 8 in onFieldChange), not
        // the view count, even though both happen to be nine.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[6]
            , (com.solledex.wallasports.live_games_component.view.formation.PlayerLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[2]
            , (com.solledex.wallasports.live_games_component.view.formation.PlayerLayout) bindings[7]
            );
        // Each view's tag is cleared after it has been placed in the array, so the tags left on
        // the views are the ones the app itself sets.
        this.downFormationImage.setTag(null);
        this.downFormationLayout.setTag(null);
        this.downFormationText.setTag(null);
        this.downGoalKeeper.setTag(null);
        // The root is kept here because executeBindings sets its background from backgroundImage.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.teamImage.setTag(null);
        this.upFormationLayout.setTag(null);
        this.upFormationText.setTag(null);
        this.upGoalKeeper.setTag(null);
        // setRootTag links the root view to this binding, so a later lookup of the binding from
        // that view finds this instance.
        setRootTag(root);
        // Sets flag 0x400, so the first executeBindings runs every read and write block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any earlier bits are dropped, and 0x400 alone
                // is enough because every per-field mask (0x601 to 0x700) contains it.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment any bit is set until executeBindings copies the flags and
            // resets them to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false and leaves mGoal unchanged. A
        // non-null value of the wrong type throws ClassCastException in the cast.
        if (3 == variableId) {
            setGoal((com.solledex.wallasports.live_games_component.viewmodel.formation.ItemGoalKeeperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoal(@Nullable com.solledex.wallasports.live_games_component.viewmodel.formation.ItemGoalKeeperViewModel Goal) {
        // mGoal is stored before the flag is set, so the rebind that follows reads the new model.
        // Bit 0x200 is in every mask, so all nine fields of the new model are read and registered.
        this.mGoal = Goal;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Property id 3 is the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration, and each
        // slot n sets bit 1 << n. For example, slot 5 (upFormationImg) sets 0x20. Returning true
        // marks the change as relevant to this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeGoalDownFormationImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeGoalUpFormationText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeGoalUpFormationVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeGoalDownFormationText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeGoalUpGoalKeeperVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeGoalUpFormationImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeGoalDownFormationVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeGoalDownGoalKeeperVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeGoalBackgroundImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoalDownFormationImage(androidx.databinding.ObservableField<java.lang.String> GoalDownFormationImage, int fieldId) {
        // ObservableField.set reports its change with field id 0. Any other id returns false and
        // sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoalUpFormationText(androidx.databinding.ObservableField<java.lang.String> GoalUpFormationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoalUpFormationVisibility(androidx.databinding.ObservableField<java.lang.Integer> GoalUpFormationVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoalDownFormationText(androidx.databinding.ObservableField<java.lang.String> GoalDownFormationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoalUpGoalKeeperVisibility(androidx.databinding.ObservableField<java.lang.Integer> GoalUpGoalKeeperVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoalUpFormationImg(androidx.databinding.ObservableField<java.lang.String> GoalUpFormationImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoalDownFormationVisibility(androidx.databinding.ObservableField<java.lang.Integer> GoalDownFormationVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoalDownGoalKeeperVisibility(androidx.databinding.ObservableField<java.lang.Integer> GoalDownGoalKeeperVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoalBackgroundImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> GoalBackgroundImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside the lock means that a field change arriving during
        // the view updates sets a fresh bit for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mGoal is read once, so the whole pass uses one model. If it is null, every
        // ObservableField local stays null.
        com.solledex.wallasports.live_games_component.viewmodel.formation.ItemGoalKeeperViewModel Goal = mGoal;
        android.graphics.drawable.Drawable backgroundImageGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> Goal_upFormationText = null;
        java.lang.Integer Goal_downFormationVisibilityGetValue = null;
        java.lang.String Goal_upFormationTextGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> Goal_downFormationImage = null;
        java.lang.String Goal_upFormationImgGetValue = null;
        java.lang.Integer Goal_upFormationVisibilityGetValue = null;
        java.lang.Integer Goal_upGoalKeeperVisibilityGetValue = null;
        java.lang.Integer Goal_downGoalKeeperVisibilityGetValue = null;
        java.lang.String Goal_downFormationTextGetValue = null;
        androidx.databinding.ObservableField<java.lang.Integer> Goal_downGoalKeeperVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> Goal_downFormationVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> Goal_upGoalKeeperVisibility = null;
        int Goal_downFormationVisibilityGetBooleanValue = 0;
        androidx.databinding.ObservableField<java.lang.Integer> Goal_upFormationVisibility = null;
        int Goal_upFormationVisibilityGetBooleanValue = 0;
        int Goal_upGoalKeeperVisibilityGetBooleanValue = 0;
        int Goal_downGoalKeeperVisibilityGetBooleanValue = 0;
        androidx.databinding.ObservableField<java.lang.String> Goal_upFormationImg = null;
        java.lang.String Goal_downFormationImageGetValue = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> Goal_backgroundImage = null;
        androidx.databinding.ObservableField<java.lang.String> Goal_downFormationText = null;

        // 0x7ff covers all eleven bits (0 to 10), so this is true whenever any flag is set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 combines this field's bit 0x1 with 0x200 (model replaced) and 0x400
            // (invalidateAll). Each block below uses the same pattern with its own bit.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (Goal != null) {
                        // read Goal.downFormationImage
                        Goal_downFormationImage = Goal.downFormationImage;
                    }
                    // Moves slot 0's observer to the current field, or drops it when the field is
                    // null, so a set on a previous model's field no longer marks this binding
                    // dirty.
                    updateRegistration(0, Goal_downFormationImage);


                    // When the model or the field is null, the value stays null and loadImage
                    // receives null.
                    if (Goal_downFormationImage != null) {
                        // read Goal.downFormationImage.get()
                        Goal_downFormationImageGetValue = Goal_downFormationImage.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                    if (Goal != null) {
                        // read Goal.upFormationText
                        Goal_upFormationText = Goal.upFormationText;
                    }
                    updateRegistration(1, Goal_upFormationText);


                    if (Goal_upFormationText != null) {
                        // read Goal.upFormationText.get()
                        Goal_upFormationTextGetValue = Goal_upFormationText.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    if (Goal != null) {
                        // read Goal.upFormationVisibility
                        Goal_upFormationVisibility = Goal.upFormationVisibility;
                    }
                    updateRegistration(2, Goal_upFormationVisibility);


                    if (Goal_upFormationVisibility != null) {
                        // read Goal.upFormationVisibility.get()
                        Goal_upFormationVisibilityGetValue = Goal_upFormationVisibility.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Goal.upFormationVisibility.get())
                    Goal_upFormationVisibilityGetBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(Goal_upFormationVisibilityGetValue);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    if (Goal != null) {
                        // read Goal.downFormationText
                        Goal_downFormationText = Goal.downFormationText;
                    }
                    updateRegistration(3, Goal_downFormationText);


                    if (Goal_downFormationText != null) {
                        // read Goal.downFormationText.get()
                        Goal_downFormationTextGetValue = Goal_downFormationText.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                    if (Goal != null) {
                        // read Goal.upGoalKeeperVisibility
                        Goal_upGoalKeeperVisibility = Goal.upGoalKeeperVisibility;
                    }
                    updateRegistration(4, Goal_upGoalKeeperVisibility);


                    if (Goal_upGoalKeeperVisibility != null) {
                        // read Goal.upGoalKeeperVisibility.get()
                        Goal_upGoalKeeperVisibilityGetValue = Goal_upGoalKeeperVisibility.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Goal.upGoalKeeperVisibility.get())
                    Goal_upGoalKeeperVisibilityGetBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(Goal_upGoalKeeperVisibilityGetValue);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    if (Goal != null) {
                        // read Goal.upFormationImg
                        Goal_upFormationImg = Goal.upFormationImg;
                    }
                    // upFormationImg is observed in slot 5 but is written to teamImage below, not
                    // to an up-formation image view.
                    updateRegistration(5, Goal_upFormationImg);


                    if (Goal_upFormationImg != null) {
                        // read Goal.upFormationImg.get()
                        Goal_upFormationImgGetValue = Goal_upFormationImg.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    if (Goal != null) {
                        // read Goal.downFormationVisibility
                        Goal_downFormationVisibility = Goal.downFormationVisibility;
                    }
                    updateRegistration(6, Goal_downFormationVisibility);


                    if (Goal_downFormationVisibility != null) {
                        // read Goal.downFormationVisibility.get()
                        Goal_downFormationVisibilityGetValue = Goal_downFormationVisibility.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Goal.downFormationVisibility.get())
                    Goal_downFormationVisibilityGetBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(Goal_downFormationVisibilityGetValue);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                    if (Goal != null) {
                        // read Goal.downGoalKeeperVisibility
                        Goal_downGoalKeeperVisibility = Goal.downGoalKeeperVisibility;
                    }
                    updateRegistration(7, Goal_downGoalKeeperVisibility);


                    if (Goal_downGoalKeeperVisibility != null) {
                        // read Goal.downGoalKeeperVisibility.get()
                        Goal_downGoalKeeperVisibilityGetValue = Goal_downGoalKeeperVisibility.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Goal.downGoalKeeperVisibility.get())
                    Goal_downGoalKeeperVisibilityGetBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(Goal_downGoalKeeperVisibilityGetValue);
            }
            if ((dirtyFlags & 0x700L) != 0) {
                    if (Goal != null) {
                        // read Goal.backgroundImage
                        Goal_backgroundImage = Goal.backgroundImage;
                    }
                    updateRegistration(8, Goal_backgroundImage);


                    if (Goal_backgroundImage != null) {
                        // read Goal.backgroundImage.get()
                        backgroundImageGetValue = Goal_backgroundImage.get();
                    }
            }
        }
        // Each write block uses the same mask as its read block, so a view is touched only when
        // the value just read for it may have changed. The writes run in a different order from
        // the reads.
        if ((dirtyFlags & 0x601L) != 0) {

            com.solledex.wallasports.live_games_component.commons.utils.DataBindingHelper.loadImage(this.downFormationImage, Goal_downFormationImageGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // The unboxed int is passed straight to setVisibility, so the model must hold one of
            // View.VISIBLE, INVISIBLE or GONE.
            this.downFormationLayout.setVisibility(Goal_downFormationVisibilityGetBooleanValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downFormationText, Goal_downFormationTextGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.downGoalKeeper.setVisibility(Goal_downGoalKeeperVisibilityGetBooleanValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // The background image goes on the root RelativeLayout; a null Drawable is passed
            // through unchanged.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, backgroundImageGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // teamImage is loaded from upFormationImg.
            com.solledex.wallasports.live_games_component.commons.utils.DataBindingHelper.loadImage(this.teamImage, Goal_upFormationImgGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.upFormationLayout.setVisibility(Goal_upFormationVisibilityGetBooleanValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upFormationText, Goal_upFormationTextGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // upGoalKeeper receives the unboxed upGoalKeeperVisibility, with 0 (VISIBLE) when the
            // field is null.
            this.upGoalKeeper.setVisibility(Goal_upGoalKeeperVisibilityGetBooleanValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Goal.downFormationImage
        flag 1 (0x2L): Goal.upFormationText
        flag 2 (0x4L): Goal.upFormationVisibility
        flag 3 (0x8L): Goal.downFormationText
        flag 4 (0x10L): Goal.upGoalKeeperVisibility
        flag 5 (0x20L): Goal.upFormationImg
        flag 6 (0x40L): Goal.downFormationVisibility
        flag 7 (0x80L): Goal.downGoalKeeperVisibility
        flag 8 (0x100L): Goal.backgroundImage
        flag 9 (0x200L): Goal
        flag 10 (0x400L): null
    flag mapping end*/
}
