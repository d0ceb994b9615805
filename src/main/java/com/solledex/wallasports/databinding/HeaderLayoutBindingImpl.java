/*
 * Binds a HeaderViewModel's nine observable fields onto a match header: two team names, two scores
 * and two images, a game-state text with an animation, and a progress bar's visibility. Each
 * observable field owns one bit in mDirtyFlags. A bit is set when setViewModel runs, or when a
 * registered field reports a whole-value change, and a rebind is then requested. executeBindings
 * takes a snapshot of the flags and clears them, then re-reads and re-registers only the fields
 * whose bits are set, with the view-model bit 0x200 and the full-refresh bit 0x400 counting for
 * every field. It then writes those values to their views. Clicks on the two team containers come
 * back through _internalCallbackOnClick and reach the view model's onTeamClicked.
 */
package com.solledex.wallasports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implements the click Listener interface so that the two team-container listeners can call back
 * into this binding, passing their source id.
 */
public class HeaderLayoutBindingImpl extends HeaderLayoutBinding implements com.solledex.wallasports.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no id-only views, so
     * mapBindings fills the 11-slot array without extra lookups.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.percentlayout.widget.PercentRelativeLayout rootLayout;
    /**
     * These two containers are kept private because they only receive click listeners. Left gets
     * mCallback1 and right gets mCallback2, both attached on a full refresh.
     */
    @NonNull
    private final android.widget.RelativeLayout leftTeamLayout;
    @NonNull
    private final android.widget.RelativeLayout rightTeamLayout;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Source id 1 belongs to the left container and makes _internalCallbackOnClick pass "away".
     * Source id 2 (mCallback2) belongs to the right container and passes "home".
     */
    private final View.OnClickListener mCallback1;

    public HeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 10 hold the root, the two team containers and eight public views. The indices
        // cast below must match this layout's slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observable fields, which are ids 0 to 8 in onFieldChange
        // and updateRegistration. Each bindings index passed here must line up with the matching
        // view parameter.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Tags served only to locate views during mapBindings. Clearing them leaves the views
        // without binding markers.
        this.gameState.setTag(null);
        this.leftTeamImage.setTag(null);
        this.leftTeamName.setTag(null);
        this.leftTeamScore.setTag(null);
        this.rootLayout = (androidx.percentlayout.widget.PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftTeamLayout = (android.widget.RelativeLayout) bindings[1];
        this.leftTeamLayout.setTag(null);
        this.rightTeamLayout = (android.widget.RelativeLayout) bindings[6];
        this.rightTeamLayout.setTag(null);
        this.pb.setTag(null);
        this.rightTeamImage.setTag(null);
        this.rightTeamName.setTag(null);
        this.rightTeamScore.setTag(null);
        // Links this binding to the root view, so that binding lookups for the root return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback2 = new com.solledex.wallasports.generated.callback.OnClickListener(this, 2);
        // The listeners are created before invalidateAll because the full-refresh pass attaches
        // them to the team containers.
        mCallback1 = new com.solledex.wallasports.generated.callback.OnClickListener(this, 1);
        // Only 0x400 is set here. Because every per-field mask contains 0x400, the first pass
        // reads all nine fields even while mViewModel is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The pending bits are overwritten rather than ORed. 0x400 alone matches every
                // read mask (0x601 through 0x700), so it already covers them, and it is also the
                // only bit that attaches the click listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means that executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is viewModel, the same id that setViewModel notifies. Any other id returns
        // false, which tells the caller the variable was not taken.
        if (7 == variableId) {
            setViewModel((com.solledex.wallasports.live_games_component.viewmodel.main.HeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.solledex.wallasports.live_games_component.viewmodel.main.HeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every per-field mask. A new view model, including null, therefore
            // makes every field be re-read and re-registered, which moves listeners off the old
            // model's fields.
            mDirtyFlags |= 0x200L;
        }
        // notifyPropertyChanged informs outer observers of property 7. requestRebind then
        // schedules executeBindings to apply the new bits.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings, and each one sets
        // the bit 1 << id. For example, id 5 (leftTeamScore) sets 0x20. A true return tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelGameStateAnimation((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLeftTeamImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRightTeamImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLeftTeamName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLeftTeamScore((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelGameState((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelRightTeamName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelRightTeamScore((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown local id marks nothing dirty and returns false.
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelProgress(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same pattern repeats for each field below: only fieldId 0 marks the field dirty, here
     * with bit 0x2 for local id 1. Any other fieldId returns false and causes no rebind.
     */
    private boolean onChangeViewModelGameStateAnimation(androidx.databinding.ObservableField<java.lang.Integer> ViewModelGameStateAnimation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftTeamImage(androidx.databinding.ObservableField<java.lang.String> ViewModelLeftTeamImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightTeamImage(androidx.databinding.ObservableField<java.lang.String> ViewModelRightTeamImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftTeamName(androidx.databinding.ObservableField<java.lang.String> ViewModelLeftTeamName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftTeamScore(androidx.databinding.ObservableField<java.lang.String> ViewModelLeftTeamScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGameState(androidx.databinding.ObservableField<java.lang.String> ViewModelGameState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightTeamName(androidx.databinding.ObservableField<java.lang.String> ViewModelRightTeamName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightTeamScore(androidx.databinding.ObservableField<java.lang.String> ViewModelRightTeamScore, int fieldId) {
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
        // The flags are read and zeroed under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelProgress = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelGameStateAnimation = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLeftTeamImage = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRightTeamImage = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLeftTeamName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLeftTeamScore = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGameState = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRightTeamName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRightTeamScore = null;
        java.lang.Integer viewModelGameStateAnimationGet = null;
        java.lang.String viewModelLeftTeamImageGet = null;
        java.lang.String viewModelRightTeamNameGet = null;
        int viewModelProgressGetInt = 0;
        java.lang.String viewModelLeftTeamNameGet = null;
        java.lang.String viewModelRightTeamImageGet = null;
        java.lang.String viewModelRightTeamScoreGet = null;
        com.solledex.wallasports.live_games_component.viewmodel.main.HeaderViewModel viewModel = mViewModel;
        java.lang.String viewModelLeftTeamScoreGet = null;
        java.lang.String viewModelGameStateGet = null;
        java.lang.Integer viewModelProgressGet = null;

        // 0x7ff covers all 11 bits. With none set, nothing is read and the view writes below all
        // skip.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each read mask is the field's own bit plus 0x600 (the view-model and full-refresh
            // bits). For example, 0x601 matches a progress change, a new view model, or
            // invalidateAll.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.progress;
                    }
                    // This call must run even when the view model is null. Registering null drops
                    // the listener on whatever progress observable was watched before.
                    updateRegistration(0, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.progress.get()
                        viewModelProgressGet = viewModelProgress.get();
                    }
                    // safeUnbox turns a null Integer into 0. A missing view model or progress
                    // value therefore yields 0, which setVisibility treats as View.VISIBLE.
                    viewModelProgressGetInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGet);
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gameStateAnimation
                        viewModelGameStateAnimation = viewModel.gameStateAnimation;
                    }
                    updateRegistration(1, viewModelGameStateAnimation);

                    if (viewModelGameStateAnimation != null) {
                        // get() may return null, and that null reaches
                        // DataBindingHelper.setAnimation unchanged.
                        viewModelGameStateAnimationGet = viewModelGameStateAnimation.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftTeamImage
                        viewModelLeftTeamImage = viewModel.leftTeamImage;
                    }
                    updateRegistration(2, viewModelLeftTeamImage);

                    if (viewModelLeftTeamImage != null) {
                        // A null image string goes to DataBindingHelper.loadImage as is.
                        viewModelLeftTeamImageGet = viewModelLeftTeamImage.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightTeamImage
                        viewModelRightTeamImage = viewModel.rightTeamImage;
                    }
                    updateRegistration(3, viewModelRightTeamImage);

                    if (viewModelRightTeamImage != null) {
                        viewModelRightTeamImageGet = viewModelRightTeamImage.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftTeamName
                        viewModelLeftTeamName = viewModel.leftTeamName;
                    }
                    updateRegistration(4, viewModelLeftTeamName);

                    if (viewModelLeftTeamName != null) {
                        viewModelLeftTeamNameGet = viewModelLeftTeamName.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftTeamScore
                        viewModelLeftTeamScore = viewModel.leftTeamScore;
                    }
                    updateRegistration(5, viewModelLeftTeamScore);

                    if (viewModelLeftTeamScore != null) {
                        viewModelLeftTeamScoreGet = viewModelLeftTeamScore.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gameState
                        viewModelGameState = viewModel.gameState;
                    }
                    updateRegistration(6, viewModelGameState);

                    if (viewModelGameState != null) {
                        viewModelGameStateGet = viewModelGameState.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightTeamName
                        viewModelRightTeamName = viewModel.rightTeamName;
                    }
                    updateRegistration(7, viewModelRightTeamName);

                    if (viewModelRightTeamName != null) {
                        viewModelRightTeamNameGet = viewModelRightTeamName.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightTeamScore
                        viewModelRightTeamScore = viewModel.rightTeamScore;
                    }
                    updateRegistration(8, viewModelRightTeamScore);

                    if (viewModelRightTeamScore != null) {
                        viewModelRightTeamScoreGet = viewModelRightTeamScore.get();
                    }
            }
        }
        // Each view write uses the same mask as its read block. A view is written only when its
        // value was freshly read, because unread locals are still null.
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameState, viewModelGameStateGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            com.solledex.wallasports.live_games_component.commons.utils.DataBindingHelper.setAnimation(this.gameState, viewModelGameStateAnimationGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            com.solledex.wallasports.live_games_component.commons.utils.DataBindingHelper.loadImage(this.leftTeamImage, viewModelLeftTeamImageGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftTeamName, viewModelLeftTeamNameGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftTeamScore, viewModelLeftTeamScoreGet);
        }
        // The listeners are attached only on a full refresh. They need no rebinding when the view
        // model changes, because the click handler reads mViewModel at click time.
        if ((dirtyFlags & 0x400L) != 0) {

            this.leftTeamLayout.setOnClickListener(mCallback1);
            this.rightTeamLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // The progress value is applied directly as a visibility code, so progress must hold a
            // View constant such as VISIBLE (0) or GONE (8).
            this.pb.setVisibility(viewModelProgressGetInt);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            com.solledex.wallasports.live_games_component.commons.utils.DataBindingHelper.loadImage(this.rightTeamImage, viewModelRightTeamImageGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightTeamName, viewModelRightTeamNameGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightTeamScore, viewModelRightTeamScoreGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.solledex.wallasports.live_games_component.viewmodel.main.HeaderViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // When no view model is set, the click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source 1 is the left team container, and it reports "away".
                    viewModel.onTeamClicked("away");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.solledex.wallasports.live_games_component.viewmodel.main.HeaderViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source 2 is the right team container, and it reports "home".
                    viewModel.onTeamClicked("home");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.gameStateAnimation
        flag 2 (0x4L): viewModel.leftTeamImage
        flag 3 (0x8L): viewModel.rightTeamImage
        flag 4 (0x10L): viewModel.leftTeamName
        flag 5 (0x20L): viewModel.leftTeamScore
        flag 6 (0x40L): viewModel.gameState
        flag 7 (0x80L): viewModel.rightTeamName
        flag 8 (0x100L): viewModel.rightTeamScore
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
