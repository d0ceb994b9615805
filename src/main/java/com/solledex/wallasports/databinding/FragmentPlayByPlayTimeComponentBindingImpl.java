/*
 * Fills the time-component views from two inputs: the event supplies a team colour and a highlight
 * colour, and the view model supplies six observable fields (an image, a minutes string and four
 * visibilities). Each observable is watched in its own local slot, and a change to one sets a
 * single dirty bit. executeBindings combines that bit with the view-model bit 0x80 and the
 * full-refresh bit 0x100 in masks, so only the affected views are reread and rewritten. Setters
 * and observers only mark bits and request a rebind; every view write happens in executeBindings.
 */
package com.solledex.wallasports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentPlayByPlayTimeComponentBindingImpl extends FragmentPlayByPlayTimeComponentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings fills all six slots from the
        // tagged views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Plain views at slots 1 and 3 that have no public field. Their visibility follows the up-line
     * field and the down-line field.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView3;

    public FragmentPlayByPlayTimeComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's tree into a six-slot array, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPlayByPlayTimeComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observation slots, one per view-model observable (ids 0 to 5 in onFieldChange).
        // Array slots: 0 is the root, 2 the circle container, 4 the minutes text and 5 the center
        // image.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.centerImage.setTag(null);
        this.centerImageContainer.setTag(null);
        this.gameMinutesText.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.timeComponentRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings reads every field and registers
        // every observable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask used by executeBindings (0x140, 0x1bf and 0x181 to
                // 0x1a0), so a full invalidate rereads and rewrites all values.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no nested binding here, so only this binding's own bits count.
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
        // Id 2 routes to setEvent and id 7 to setViewModel. Any other id returns false with no
        // change.
        if (2 == variableId) {
            setEvent((com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse.EventsEntity) variable);
        }
        else if (7 == variableId) {
            setViewModel((com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse.EventsEntity Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x40 only appears in the 0x140 mask, so only the two colours are recomputed; the
            // view-model fields are not reread.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every view-model mask, so all six fields are reread from the new view
            // model and their registrations are moved to its observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and that slot
        // fixes the type each object is cast to. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMCircleImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelMCircleMinutesVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelMCircleDownLineVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelMCircleImageVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelMCircleUpLineVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelMCircleMinutes((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A change with fieldId 0 on the image field sets bit 0x1. Example: dirtyFlags 0x1 matches
     * only the 0x181 and 0x1bf masks, so the next pass rereads the drawable and updates the center
     * image alone.
     */
    private boolean onChangeViewModelMCircleImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelMCircleImage, int fieldId) {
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
    /**
     * Bit 0x2 triggers the 0x182 blocks, which reread the minutes visibility and apply it to the
     * minutes text.
     */
    private boolean onChangeViewModelMCircleMinutesVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMCircleMinutesVisibility, int fieldId) {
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
    /**
     * Bit 0x4 triggers the 0x184 blocks for the down-line view at slot 3.
     */
    private boolean onChangeViewModelMCircleDownLineVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMCircleDownLineVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 triggers the 0x188 blocks for the center image's visibility.
     */
    private boolean onChangeViewModelMCircleImageVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMCircleImageVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 triggers the 0x190 blocks for the up-line view at slot 1.
     */
    private boolean onChangeViewModelMCircleUpLineVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelMCircleUpLineVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 triggers the 0x1a0 blocks, which reread the minutes string and set it as the text.
     */
    private boolean onChangeViewModelMCircleMinutes(androidx.databinding.ObservableField<java.lang.String> ViewModelMCircleMinutes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so changes that arrive mid-pass set bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // event
        com.solledex.wallasports.live_games_component.model.response.PlayByPlayResponse.EventsEntity event = mEvent;
        // viewModel
        com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayItemViewModel viewModel = mViewModel;
        // viewModel.mCircleImage
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelMCircleImage = null;
        // viewModel.mCircleMinutesVisibility
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMCircleMinutesVisibility = null;
        // viewModel.mCircleDownLineVisibility
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMCircleDownLineVisibility = null;
        // viewModel.mCircleImageVisibility
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMCircleImageVisibility = null;
        // viewModel.mCircleUpLineVisibility
        androidx.databinding.ObservableField<java.lang.Integer> viewModelMCircleUpLineVisibility = null;
        // viewModel.mCircleMinutes
        androidx.databinding.ObservableField<java.lang.String> viewModelMCircleMinutes = null;
        // event.teamColor
        java.lang.String eventTeamColor = null;
        // event.highlightTeamColor
        java.lang.String eventHighlightTeamColor = null;
        // Defaults used when the view model or a field is null: no drawable, no text, and 0 for
        // visibilities, which is View.VISIBLE.
        android.graphics.drawable.Drawable viewModelMCircleImageGet = null;
        int viewModelMCircleMinutesVisibilityGetViewModelMCircleMinutesVisibilityGetInteger0 = 0;
        int viewModelMCircleDownLineVisibilityGetViewModelMCircleDownLineVisibilityGetInteger0 = 0;
        int viewModelMCircleImageVisibilityGetViewModelMCircleImageVisibilityGetInteger0 = 0;
        int viewModelMCircleUpLineVisibilityGetViewModelMCircleUpLineVisibilityGetInteger0 = 0;
        java.lang.String viewModelMCircleMinutesGet = null;
        // Colour defaults of 0 only hold for passes that skip the 0x140 block, and those passes
        // never use them.
        int eventTeamColorAndroidGraphicsColorParseColor = 0;
        int eventHighlightTeamColorAndroidGraphicsColorParseColor = 0;

        // Runs when the event changed or on a full refresh. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, and that exception leaves
        // executeBindings.
        if ((dirtyFlags & 0x140L) != 0) {

            if (event != null) {
                // read event.teamColor
                eventTeamColor = event.getTeamColor();
                // read event.highlightTeamColor
                eventHighlightTeamColor = event.getHighlightTeamColor();
            }
            // read android.graphics.Color.parseColor(event.teamColor)
            eventTeamColorAndroidGraphicsColorParseColor = android.graphics.Color.parseColor(eventTeamColor);
            // read android.graphics.Color.parseColor(event.highlightTeamColor)
            eventHighlightTeamColorAndroidGraphicsColorParseColor = android.graphics.Color.parseColor(eventHighlightTeamColor);
        }
        // 0x1bf is 0x100, 0x80 and the six field bits together. After only setEvent, 0x40 & 0x1bf
        // = 0, so every view-model read is skipped.
        if ((dirtyFlags & 0x1bfL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCircleImage
                        viewModelMCircleImage = viewModel.mCircleImage;
                    }
                    // Points slot 0 at the current image field and drops the listener on whatever
                    // it watched before. A null field leaves the slot unwatched.
                    updateRegistration(0, viewModelMCircleImage);
                    // read viewModel.mCircleImage.get()
                    if (viewModelMCircleImage != null) {
                        viewModelMCircleImageGet = viewModelMCircleImage.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCircleMinutesVisibility
                        viewModelMCircleMinutesVisibility = viewModel.mCircleMinutesVisibility;
                    }
                    // Same re-registration for slot 1. safeUnbox turns a missing or null Integer
                    // into 0.
                    updateRegistration(1, viewModelMCircleMinutesVisibility);
                    viewModelMCircleMinutesVisibilityGetViewModelMCircleMinutesVisibilityGetInteger0 = ViewDataBinding.safeUnbox(viewModelMCircleMinutesVisibility != null ? viewModelMCircleMinutesVisibility.get() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCircleDownLineVisibility
                        viewModelMCircleDownLineVisibility = viewModel.mCircleDownLineVisibility;
                    }
                    // Slot 2 follows the down-line visibility field of the current view model.
                    updateRegistration(2, viewModelMCircleDownLineVisibility);
                    viewModelMCircleDownLineVisibilityGetViewModelMCircleDownLineVisibilityGetInteger0 = ViewDataBinding.safeUnbox(viewModelMCircleDownLineVisibility != null ? viewModelMCircleDownLineVisibility.get() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCircleImageVisibility
                        viewModelMCircleImageVisibility = viewModel.mCircleImageVisibility;
                    }
                    // Slot 3 follows the center image visibility field.
                    updateRegistration(3, viewModelMCircleImageVisibility);
                    viewModelMCircleImageVisibilityGetViewModelMCircleImageVisibilityGetInteger0 = ViewDataBinding.safeUnbox(viewModelMCircleImageVisibility != null ? viewModelMCircleImageVisibility.get() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCircleUpLineVisibility
                        viewModelMCircleUpLineVisibility = viewModel.mCircleUpLineVisibility;
                    }
                    // Slot 4 follows the up-line visibility field.
                    updateRegistration(4, viewModelMCircleUpLineVisibility);
                    viewModelMCircleUpLineVisibilityGetViewModelMCircleUpLineVisibilityGetInteger0 = ViewDataBinding.safeUnbox(viewModelMCircleUpLineVisibility != null ? viewModelMCircleUpLineVisibility.get() : null);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCircleMinutes
                        viewModelMCircleMinutes = viewModel.mCircleMinutes;
                    }
                    // Slot 5 follows the minutes string field. A null field leaves the text null.
                    updateRegistration(5, viewModelMCircleMinutes);
                    // read viewModel.mCircleMinutes.get()
                    if (viewModelMCircleMinutes != null) {
                        viewModelMCircleMinutesGet = viewModelMCircleMinutes.get();
                    }
            }
        }

        // Each write below uses the same mask as its read block, so a view is only touched when
        // the value it shows was just reread.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.centerImage, viewModelMCircleImageGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.centerImage.setVisibility(viewModelMCircleImageVisibilityGetViewModelMCircleImageVisibilityGetInteger0);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // The team colour is wrapped into a colour drawable for the circle container, and the
            // highlight colour becomes the minutes text colour.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.centerImageContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(eventTeamColorAndroidGraphicsColorParseColor));
            this.gameMinutesText.setTextColor(eventHighlightTeamColorAndroidGraphicsColorParseColor);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // The minutes string goes into the same text view whose colour the event controls.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameMinutesText, viewModelMCircleMinutesGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.gameMinutesText.setVisibility(viewModelMCircleMinutesVisibilityGetViewModelMCircleMinutesVisibilityGetInteger0);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The up-line view's visibility comes from slot 4's field and the down-line view's
            // from slot 2's.
            this.mboundView1.setVisibility(viewModelMCircleUpLineVisibilityGetViewModelMCircleUpLineVisibilityGetInteger0);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.mboundView3.setVisibility(viewModelMCircleDownLineVisibilityGetViewModelMCircleDownLineVisibilityGetInteger0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mCircleImage
        flag 1 (0x2L): viewModel.mCircleMinutesVisibility
        flag 2 (0x4L): viewModel.mCircleDownLineVisibility
        flag 3 (0x8L): viewModel.mCircleImageVisibility
        flag 4 (0x10L): viewModel.mCircleUpLineVisibility
        flag 5 (0x20L): viewModel.mCircleMinutes
        flag 6 (0x40L): event
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
