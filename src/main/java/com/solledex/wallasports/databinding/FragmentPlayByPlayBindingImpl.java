/*
 * Binds the play-by-play screen layout to an Additional data object and a PlayByPlayViewModel.
 * Shirt colours become two coloured lines, and three observable view-model fields drive the
 * counter text and whether the list, progress bar and counter are visible. Setters and
 * field-change callbacks only OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings later copies and clears those bits under the same lock, adds bits for each
 * branch it takes, and writes only the views whose masks match. invalidateAll sets bit 0x20, which
 * lies inside every mask tested, so it rewrites every bound view.
 */
package com.solledex.wallasports.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solledex.wallasports.R;
import com.solledex.wallasports.live_games_component.model.response.Additional;
import com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayViewModel;

public class FragmentPlayByPlayBindingImpl extends FragmentPlayByPlayBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Puts the two views that have an id but no bound expression at fixed slots 9 and 10 of
        // the bindings array, so the constructor can cast them by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_games_pbp_pull_refresh, 9);
        sViewsWithIds.put(R.id.counter, 10);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView0 is the root and mboundView8 is a container; both are held only so the
     * constructor can clear their tags, and no expression writes to them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills an 11-slot array (indices 0–10) from tagged views and
     * sViewsWithIds; the private constructor then casts each slot into its field.
     */
    public FragmentPlayByPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentPlayByPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local slots, matching the ids 0–2 handled in onFieldChange
        // and registered through updateRegistration in executeBindings.
        super(bindingComponent, root, 3
                , (android.widget.FrameLayout) bindings[1]
                , (com.solledex.wallasports.live_games_component.view.playbyplay.CountDownView) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.ProgressBar) bindings[4]
        );
        // Each captured view has its tag cleared, and setRootTag then associates root with this
        // binding.
        this.colorLinesContainer.setTag(null);
        this.counterContainer.setTag(null);
        this.counterTitle.setTag(null);
        this.liveGamesPbpList.setTag(null);
        this.liveGamesTitleAwayTeamColorLine.setTag(null);
        this.liveGamesTitleHomeTeamColorLine.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as -1 (every bit set); invalidateAll narrows it to 0x20 and schedules
        // the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x20 alone passes every mask in
            // executeBindings (0x28, 0x31, 0x32, 0x34, 0x36, 0x37).
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or field change until the next executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes by variable id: 1 goes to setData and 7 to setViewModel, and any other id returns
        // false without changing state. A value of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setData((com.solledex.wallasports.live_games_component.model.response.Additional) variable);
        } else if (7 == variableId) {
            setViewModel((com.solledex.wallasports.live_games_component.viewmodel.play_by_play.PlayByPlayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable Additional Data) {
        // Bit 0x8 is only part of mask 0x28, so a new data object recomputes just the colour
        // lines. notifyPropertyChanged(1) tells observers of this binding that the data property
        // changed.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PlayByPlayViewModel ViewModel) {
        // Bit 0x10 is part of masks 0x31, 0x32, 0x34 and 0x36, so a new view model makes all three
        // observable fields be read and registered again.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMCounterTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelMIsLoading((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelMEmptyStateVisible((androidx.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMCounterTitle(androidx.databinding.ObservableField<String> ViewModelMCounterTitle, int fieldId) {
        // Only fieldId 0 sets bit 0x1, which reaches mask 0x31 and so refreshes just the counter
        // text; any other id returns false and leaves the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelMIsLoading(androidx.databinding.ObservableField<Boolean> ViewModelMIsLoading, int fieldId) {
        // Bit 0x2 reaches masks 0x32 and 0x36, which refreshes the progress bar and the list
        // visibility.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelMEmptyStateVisible(androidx.databinding.ObservableField<Boolean> ViewModelMEmptyStateVisible, int fieldId) {
        // Bit 0x4 reaches masks 0x34 and 0x36, which refreshes the counter container and the list
        // visibility.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits, which are kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Additional data = mData;
        PlayByPlayViewModel viewModel = mViewModel;
        // The defaults stand in for a missing source. With null data the colour lines are GONE and
        // both colours are 0. With a null view model the progress bar and counter are GONE and the
        // list is VISIBLE.
        java.lang.String dataHomeTeamShirtColor = null;
        java.lang.String dataAwayTeamShirtColor = null;
        boolean dataHomeTeamShirtColorNotNull = false;
        boolean dataAwayTeamShirtColorNull = false;
        boolean dataAwayTeamShirtColorNotNull = false;
        ObservableField<java.lang.String> viewModelMCounterTitle = null;
        java.lang.String viewModelMCounterTitleGet = null;
        ObservableField<java.lang.Boolean> viewModelMIsLoading = null;
        java.lang.Boolean viewModelMIsLoadingGet = null;
        boolean viewModelMIsLoadingBoolean = false;
        int viewModelMIsLoadingViewVISIBLEViewGONE = 0;
        ObservableField<java.lang.Boolean> viewModelMEmptyStateVisible = null;
        java.lang.Boolean viewModelMEmptyStateVisibleGet = null;
        boolean viewModelMEmptyStateVisibleBoolean = false;
        int viewModelMEmptyStateVisibleViewVISIBLEViewGONE = 0;
        int colorParseColorDataAwayTeamShirtColor = 0;
        int colorParseColorDataHomeTeamShirtColor = 0;
        boolean colorLinesHidden = false;
        int colorLinesHiddenViewGONEViewVISIBLE = 0;
        boolean listHidden = false;
        int listHiddenViewGONEViewVISIBLE = 0;

        // Runs on a data change or a full rebind and reads both shirt colours; null data leaves
        // both colours null.
        if ((dirtyFlags & 0x28L) != 0) {
            if (data != null) {
                // read data.homeTeamShirtColor
                dataHomeTeamShirtColor = data.getHomeTeamShirtColor();
                // read data.awayTeamShirtColor
                dataAwayTeamShirtColor = data.getAwayTeamShirtColor();
            }

            // read data.homeTeamShirtColor != null
            dataHomeTeamShirtColorNotNull = (dataHomeTeamShirtColor) != (null);
            // read data.awayTeamShirtColor == null
            dataAwayTeamShirtColorNull = (dataAwayTeamShirtColor) == (null);
            // read data.awayTeamShirtColor != null
            dataAwayTeamShirtColorNotNull = (dataAwayTeamShirtColor) != (null);
            // Each pair of bits records which side of a null check was taken, for the steps below:
            // 0x200000/0x100000 for home non-null or null, 0x80/0x40 for away null or non-null,
            // and 0x800/0x400 for away non-null or null.
            if((dirtyFlags & 0x28L) != 0) {
                if(dataHomeTeamShirtColorNotNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(dataAwayTeamShirtColorNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(dataAwayTeamShirtColorNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // 0x37 covers any view-model change: the field bits 0x1–0x4, the view-model bit 0x10 and
        // the full-rebind bit 0x20.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mCounterTitle
                    viewModelMCounterTitle = viewModel.mCounterTitle;
                }
                // updateRegistration moves the slot-0 listener to the current field, or drops it
                // when the field is null, so later set() calls on that field reach onFieldChange.
                updateRegistration(0, viewModelMCounterTitle);

                if (viewModelMCounterTitle != null) {
                    // read viewModel.mCounterTitle.get()
                    viewModelMCounterTitleGet = viewModelMCounterTitle.get();
                }
            }
            // The loading state feeds two outputs: progress bar visibility (mask 0x32) and,
            // together with the empty state, list visibility (mask 0x36).
            if ((dirtyFlags & 0x36L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mIsLoading
                    viewModelMIsLoading = viewModel.mIsLoading;
                }
                updateRegistration(1, viewModelMIsLoading);

                // The safeUnbox below turns a null Boolean into false, so an unset field counts as
                // not loading.
                if (viewModelMIsLoading != null) {
                    // read viewModel.mIsLoading.get()
                    viewModelMIsLoadingGet = viewModelMIsLoading.get();
                }

                // read safeUnbox(viewModel.mIsLoading.get())
                viewModelMIsLoadingBoolean = ViewDataBinding.safeUnbox(viewModelMIsLoadingGet);
                // Bit 0x4000 (not loading) lets the block after this one read the empty state even
                // when only the loading field changed.
                if((dirtyFlags & 0x36L) != 0) {
                    if(viewModelMIsLoadingBoolean) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelMIsLoadingBoolean) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                    // read safeUnbox(viewModel.mIsLoading.get()) ? View.VISIBLE : View.GONE
                    viewModelMIsLoadingViewVISIBLEViewGONE = ((viewModelMIsLoadingBoolean) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // Runs for mask 0x34, an empty-state or view-model change; the result shows the
            // counter container when the empty state is true.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mEmptyStateVisible
                    viewModelMEmptyStateVisible = viewModel.mEmptyStateVisible;
                }
                updateRegistration(2, viewModelMEmptyStateVisible);

                if (viewModelMEmptyStateVisible != null) {
                    // read viewModel.mEmptyStateVisible.get()
                    viewModelMEmptyStateVisibleGet = viewModelMEmptyStateVisible.get();
                }

                // read safeUnbox(viewModel.mEmptyStateVisible.get())
                viewModelMEmptyStateVisibleBoolean = ViewDataBinding.safeUnbox(viewModelMEmptyStateVisibleGet);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelMEmptyStateVisibleBoolean) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read safeUnbox(viewModel.mEmptyStateVisible.get()) ? View.VISIBLE : View.GONE
                viewModelMEmptyStateVisibleViewVISIBLEViewGONE = ((viewModelMEmptyStateVisibleBoolean) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // the empty state is only read here when the list is not loading
        if ((dirtyFlags & 0x4000L) != 0) {
            // Covers a pass where only loading bit 0x2 is set, so mask 0x34 skipped the read
            // above; without this block listHidden would use the default false. Example: loading
            // goes from true to false while empty state is true, giving 0x36, then 0x4000, then
            // empty true, so listHidden is true and the list stays GONE.
            if (viewModel != null) {
                // read viewModel.mEmptyStateVisible
                viewModelMEmptyStateVisible = viewModel.mEmptyStateVisible;
            }
            updateRegistration(2, viewModelMEmptyStateVisible);

            if (viewModelMEmptyStateVisible != null) {
                // read viewModel.mEmptyStateVisible.get()
                viewModelMEmptyStateVisibleGet = viewModelMEmptyStateVisible.get();
            }

            // read safeUnbox(viewModel.mEmptyStateVisible.get())
            viewModelMEmptyStateVisibleBoolean = ViewDataBinding.safeUnbox(viewModelMEmptyStateVisibleGet);
            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelMEmptyStateVisibleBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        // 0x800 is set above only when the away colour is non-null. A string that Color.parseColor
        // cannot parse throws IllegalArgumentException out of this pass.
        if ((dirtyFlags & 0x800L) != 0) {
            // read Color.parseColor(data.awayTeamShirtColor)
            colorParseColorDataAwayTeamShirtColor = Color.parseColor(dataAwayTeamShirtColor);
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            // read Color.parseColor(data.homeTeamShirtColor)
            colorParseColorDataHomeTeamShirtColor = Color.parseColor(dataHomeTeamShirtColor);
        }
        // 0x40 means the away colour is non-null, and only then does hiding depend on the home
        // colour. Example: away "#112233" with home null gives colorLinesHidden true.
        if ((dirtyFlags & 0x40L) != 0) {
            // read data.homeTeamShirtColor == null
            colorLinesHidden = (dataHomeTeamShirtColor) == (null);
        }

        // The lines are hidden if either colour is null, and a missing colour becomes 0, a fully
        // transparent background. Example: home "#FF0000" and away "#0000FF" give a VISIBLE
        // container with each line in its parsed colour.
        if ((dirtyFlags & 0x28L) != 0) {
            // read data.awayTeamShirtColor == null ? true : data.homeTeamShirtColor == null
            colorLinesHidden = ((dataAwayTeamShirtColorNull) ? (true) : (colorLinesHidden));
            // read data.awayTeamShirtColor != null ? Color.parseColor(data.awayTeamShirtColor) : 0
            colorParseColorDataAwayTeamShirtColor = ((dataAwayTeamShirtColorNotNull) ? (colorParseColorDataAwayTeamShirtColor) : (0));
            // read data.homeTeamShirtColor != null ? Color.parseColor(data.homeTeamShirtColor) : 0
            colorParseColorDataHomeTeamShirtColor = ((dataHomeTeamShirtColorNotNull) ? (colorParseColorDataHomeTeamShirtColor) : (0));
            if((dirtyFlags & 0x28L) != 0) {
                if(colorLinesHidden) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // read colorLinesHidden ? View.GONE : View.VISIBLE
            colorLinesHiddenViewGONEViewVISIBLE = ((colorLinesHidden) ? (View.GONE) : (View.VISIBLE));
        }
        // The list is hidden while loading or when empty. Loading true gives GONE; loading false
        // with empty true gives GONE; both false give VISIBLE.
        if ((dirtyFlags & 0x36L) != 0) {
            // read safeUnbox(viewModel.mIsLoading.get()) ? true : safeUnbox(viewModel.mEmptyStateVisible.get())
            listHidden = ((viewModelMIsLoadingBoolean) ? (true) : (viewModelMEmptyStateVisibleBoolean));
            if((dirtyFlags & 0x36L) != 0) {
                if(listHidden) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

            // read listHidden ? View.GONE : View.VISIBLE
            listHiddenViewGONEViewVISIBLE = ((listHidden) ? (View.GONE) : (View.VISIBLE));
        }

        // The writes come last and happen only for views whose mask matched, so views with no
        // change are not touched.
        if ((dirtyFlags & 0x28L) != 0) {
            this.colorLinesContainer.setVisibility(colorLinesHiddenViewGONEViewVISIBLE);
            ViewBindingAdapter.setBackground(this.liveGamesTitleAwayTeamColorLine, Converters.convertColorToDrawable(colorParseColorDataAwayTeamShirtColor));
            ViewBindingAdapter.setBackground(this.liveGamesTitleHomeTeamColorLine, Converters.convertColorToDrawable(colorParseColorDataHomeTeamShirtColor));
        }
        // The counter container follows the empty-state flag alone, shown while it is true,
        // whatever the loading state.
        if ((dirtyFlags & 0x34L) != 0) {
            this.counterContainer.setVisibility(viewModelMEmptyStateVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.counterTitle, viewModelMCounterTitleGet);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            this.liveGamesPbpList.setVisibility(listHiddenViewGONEViewVISIBLE);
        }
        // The progress bar follows the loading flag alone.
        if ((dirtyFlags & 0x32L) != 0) {
            this.progressBar.setVisibility(viewModelMIsLoadingViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mCounterTitle
        flag 1 (0x2L): viewModel.mIsLoading
        flag 2 (0x4L): viewModel.mEmptyStateVisible
        flag 3 (0x8L): data
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): data.awayTeamShirtColor == null ? true : data.homeTeamShirtColor == null
        flag 7 (0x80L): data.awayTeamShirtColor == null ? true : data.homeTeamShirtColor == null
        flag 8 (0x100L): colorLinesHidden ? View.GONE : View.VISIBLE
        flag 9 (0x200L): colorLinesHidden ? View.GONE : View.VISIBLE
        flag 10 (0x400L): data.awayTeamShirtColor != null ? Color.parseColor(data.awayTeamShirtColor) : 0
        flag 11 (0x800L): data.awayTeamShirtColor != null ? Color.parseColor(data.awayTeamShirtColor) : 0
        flag 12 (0x1000L): viewModel.mEmptyStateVisible.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.mEmptyStateVisible.get() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.mIsLoading.get() ? true : viewModel.mEmptyStateVisible.get()
        flag 15 (0x8000L): viewModel.mIsLoading.get() ? true : viewModel.mEmptyStateVisible.get()
        flag 16 (0x10000L): listHidden ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): listHidden ? View.GONE : View.VISIBLE
        flag 18 (0x40000L): viewModel.mIsLoading.get() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.mIsLoading.get() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): data.homeTeamShirtColor != null ? Color.parseColor(data.homeTeamShirtColor) : 0
        flag 21 (0x200000L): data.homeTeamShirtColor != null ? Color.parseColor(data.homeTeamShirtColor) : 0
    flag mapping end*/
}
