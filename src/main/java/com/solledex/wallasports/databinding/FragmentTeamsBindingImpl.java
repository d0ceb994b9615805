/*
 * Binds the teams screen layout to a TeamsViewModel. Each of two team panels shows an image and a
 * name, and a click on a panel is forwarded to the view model. The view model's four observable
 * string fields are registered as local fields 0 to 3, and a change to one sets its own dirty bit.
 * setViewModel sets bit 0x10 and invalidateAll sets bit 0x20, and both of these bits are in every
 * update mask. executeBindings takes and clears the bits under a lock, rereads only the fields
 * whose masks match, and pushes the values into the views.
 */
package com.solledex.wallasports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.viewmodel.teams.TeamsViewModel;

public class FragmentTeamsBindingImpl extends FragmentTeamsBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views found by id rather than by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title lands in slot 7 of the bindings array, which the constructor passes up as the
        // one view the superclass exposes.
        sViewsWithIds.put(R.id.fragment_teams_title, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Left team panel: executeBindings gives it the left click listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Target of the left team image load.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Shows the left team name.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Right team panel: executeBindings gives it the right click listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Target of the right team image load.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Shows the right team name.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    private com.solledex.wallasports.databinding.FragmentTeamsBindingImpl.OnClickListenerImpl mViewModelOnLeftTeamClickedAndroidViewViewOnClickListener;
    private com.solledex.wallasports.databinding.FragmentTeamsBindingImpl.OnClickListenerImpl1 mViewModelOnRightTeamClickedAndroidViewViewOnClickListener;

    public FragmentTeamsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: tagged slots 0 to 6 plus the title in slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTeamsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four observable fields registered in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Each bound view's tag is cleared once its slot has been read from the bindings array.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views fill in even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x20 is in every mask executeBindings tests, so
                // any other pending bits add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x10 from setViewModel, means views still differ from
            // the data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id this binding uses for its view model, the same id passed to
        // notifyPropertyChanged below; any other id returns false so the caller knows it was not
        // handled.
        if (7 == variableId) {
            setViewModel((TeamsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TeamsViewModel ViewModel) {
        // Bit 0x10 is in every mask, so a new view model, or null, refreshes all six views and
        // both listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 left image, 1 right name, 2
        // right image, 3 left name.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftTeamImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRightTeamName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRightTeamImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLeftTeamName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLeftTeamImage(androidx.databinding.ObservableField<java.lang.String> ViewModelLeftTeamImage, int fieldId) {
        // Only field id 0 counts as a change here; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightTeamName(androidx.databinding.ObservableField<java.lang.String> ViewModelRightTeamName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightTeamImage(androidx.databinding.ObservableField<java.lang.String> ViewModelRightTeamImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftTeamName(androidx.databinding.ObservableField<java.lang.String> ViewModelLeftTeamName, int fieldId) {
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
        // Snapshotting and clearing the bits under the lock means a change that arrives during
        // binding sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLeftTeamImage = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLeftTeamImage1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRightTeamNameAndroidDatabindingObservableFieldJavaLangString = null;
        java.lang.String viewModelRightTeamNameAndroidDatabindingObservableFieldJavaLangString1 = null;
        java.lang.String viewModelRightTeamImage = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRightTeamImage1 = null;
        java.lang.String viewModelLeftTeamName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLeftTeamName1 = null;
        TeamsViewModel viewModel = mViewModel;
        com.solledex.wallasports.databinding.FragmentTeamsBindingImpl.OnClickListenerImpl viewModelOnLeftTeamClickedAndroidViewViewOnClickListener = null;
        com.solledex.wallasports.databinding.FragmentTeamsBindingImpl.OnClickListenerImpl1 viewModelOnRightTeamClickedAndroidViewViewOnClickListener = null;

        // 0x3f covers all six flag bits, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a new left image sets 0x1, and 0x1 & 0x31 is nonzero, but 0x1 & 0x32, 0x30,
            // 0x34 and 0x38 are all zero, so only the left image is reread and reloaded.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.leftTeamImage
                        viewModelLeftTeamImage1 = viewModel.leftTeamImage;
                    }
                    // Re-registering on every pass keeps the observer on whichever ObservableField
                    // the view model currently holds; with a null view model, null is passed for
                    // slot 0.
                    updateRegistration(0, viewModelLeftTeamImage1);


                    if (viewModelLeftTeamImage1 != null) {
                        // read viewModel.leftTeamImage.get()
                        viewModelLeftTeamImage = viewModelLeftTeamImage1.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.rightTeamName
                        viewModelRightTeamNameAndroidDatabindingObservableFieldJavaLangString = viewModel.rightTeamName;
                    }
                    updateRegistration(1, viewModelRightTeamNameAndroidDatabindingObservableFieldJavaLangString);


                    if (viewModelRightTeamNameAndroidDatabindingObservableFieldJavaLangString != null) {
                        // read viewModel.rightTeamName.get()
                        viewModelRightTeamNameAndroidDatabindingObservableFieldJavaLangString1 = viewModelRightTeamNameAndroidDatabindingObservableFieldJavaLangString.get();
                    }
            }
            // Listeners depend only on which view model is bound, so only bits 0x10 or 0x20
            // rebuild them, never a field change.
            if ((dirtyFlags & 0x30L) != 0) {





                    if (viewModel != null) {
                        // read viewModel::onLeftTeamClicked
                        viewModelOnLeftTeamClickedAndroidViewViewOnClickListener = ((mViewModelOnLeftTeamClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnLeftTeamClickedAndroidViewViewOnClickListener = new com.solledex.wallasports.databinding.FragmentTeamsBindingImpl.OnClickListenerImpl()) : mViewModelOnLeftTeamClickedAndroidViewViewOnClickListener).setValue(viewModel);
                    }
                    if (viewModel != null) {
                        // read viewModel::onRightTeamClicked
                        viewModelOnRightTeamClickedAndroidViewViewOnClickListener = ((mViewModelOnRightTeamClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnRightTeamClickedAndroidViewViewOnClickListener = new com.solledex.wallasports.databinding.FragmentTeamsBindingImpl.OnClickListenerImpl1()) : mViewModelOnRightTeamClickedAndroidViewViewOnClickListener).setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.rightTeamImage
                        viewModelRightTeamImage1 = viewModel.rightTeamImage;
                    }
                    updateRegistration(2, viewModelRightTeamImage1);


                    if (viewModelRightTeamImage1 != null) {
                        // read viewModel.rightTeamImage.get()
                        viewModelRightTeamImage = viewModelRightTeamImage1.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.leftTeamName
                        viewModelLeftTeamName1 = viewModel.leftTeamName;
                    }
                    updateRegistration(3, viewModelLeftTeamName1);


                    if (viewModelLeftTeamName1 != null) {
                        // read viewModel.leftTeamName.get()
                        viewModelLeftTeamName = viewModelLeftTeamName1.get();
                    }
            }
        }
        // With a null view model both listeners stay null here, so the panels are given null
        // listeners.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView1.setOnClickListener(viewModelOnLeftTeamClickedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelOnRightTeamClickedAndroidViewViewOnClickListener);
        }
        // A null view model or a null field value passes null to loadImage.
        if ((dirtyFlags & 0x31L) != 0) {

            com.solledex.wallasports.live_games_component.commons.utils.DataBindingHelper.loadImage(this.mboundView2, viewModelLeftTeamImage);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The name is null when the view model or its field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLeftTeamName);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.solledex.wallasports.live_games_component.commons.utils.DataBindingHelper.loadImage(this.mboundView5, viewModelRightTeamImage);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelRightTeamNameAndroidDatabindingObservableFieldJavaLangString1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TeamsViewModel value;
        public OnClickListenerImpl setValue(TeamsViewModel value) {
            this.value = value;
            // Returns null for a null view model, so a caller that passes the result to
            // setOnClickListener passes null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the view model last passed to setValue; the view that was clicked is passed
            // through.
            value.onLeftTeamClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private TeamsViewModel value;
        public OnClickListenerImpl1 setValue(TeamsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onRightTeamClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.leftTeamImage
        flag 1 (0x2L): viewModel.rightTeamName
        flag 2 (0x4L): viewModel.rightTeamImage
        flag 3 (0x8L): viewModel.leftTeamName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
