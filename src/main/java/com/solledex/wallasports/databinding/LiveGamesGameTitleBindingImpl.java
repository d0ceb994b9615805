/*
 * Binds an Additional object's stadium, referee and media names into the title layout and decides
 * what is shown. The whole root is GONE unless both the stadium name and the referee name are
 * non-null. The media row (titleContainer) is GONE when the media name is null or empty. There are
 * no observable fields, so only setData (bit 0x1) and invalidateAll (bit 0x2) mark the binding
 * dirty. Either bit makes executeBindings recompute all texts and both visibilities from the
 * current mData. Higher bits are set only on the local copy of the flags during a pass, and they
 * select which conditions get evaluated.
 */
package com.solledex.wallasports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solledex.wallasports.R;

public class LiveGamesGameTitleBindingImpl extends LiveGamesGameTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These three title views carry no bound expressions, so they are mapped by id into slots
        // 5 to 7. For example, live_games_title_media_title fills slot 7, which becomes
        // liveGamesTitleMediaTitle.
        sViewsWithIds.put(R.id.live_games_title_stadium_title, 5);
        sViewsWithIds.put(R.id.live_games_title_referee_title, 6);
        sViewsWithIds.put(R.id.live_games_title_media_title, 7);
    }
    // views
    @NonNull
    private final androidx.percentlayout.widget.PercentRelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout titleContainer;

    public LiveGamesGameTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1, 2 and 4 are the bound name views, 3 is titleContainer,
        // and 5 to 7 are the id-mapped title views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LiveGamesGameTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[4]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[7]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[2]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[6]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[1]
            , (com.solledex.wallasports.live_games_component.commons.widgets.TextViewCustomFont) bindings[5]
            );
        // Only views found by binding tag have tags to clear. The three id-mapped title views are
        // left as they are.
        this.liveGamesTitleMediaName.setTag(null);
        this.liveGamesTitleRefereeName.setTag(null);
        this.liveGamesTitleStadiumName.setTag(null);
        this.rootLayout = (androidx.percentlayout.widget.PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleContainer = (android.widget.LinearLayout) bindings[3];
        this.titleContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. It falls inside the 0x3 mask that guards every
                // computation and write.
                mDirtyFlags = 0x2L;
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
        // Variable id 1 is data, the same id that setData notifies. Any other id returns false.
        if (1 == variableId) {
            setData((com.solledex.wallasports.live_games_component.model.response.Additional) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.solledex.wallasports.live_games_component.model.response.Additional Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x1 is enough to make the next executeBindings redo every text and visibility,
            // because everything depends on mData.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No fields are registered, so every change notification returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing the flags under the lock keeps any setData that
            // arrives mid-pass queued for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solledex.wallasports.live_games_component.model.response.Additional data = mData;
        boolean dataStadiumNameNull = false;
        java.lang.String dataStadiumName = null;
        boolean dataMediaNameNull = false;
        boolean dataRefereeNameNull = false;
        boolean dataMediaNameEmpty = false;
        boolean rootLayoutGone = false;
        boolean titleContainerGone = true;
        int titleContainerVisibility = 0;
        java.lang.String dataMediaName = null;
        java.lang.String dataRefereeName = null;
        int rootLayoutVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // When data is null, all three names stay null. The root and the media row then
                // both end up GONE, and the texts are cleared.
                if (data != null) {
                    // read data.stadiumName
                    dataStadiumName = data.getStadiumName();
                    // read data.mediaName
                    dataMediaName = data.getMediaName();
                    // read data.refereeName
                    dataRefereeName = data.getRefereeName();
                }


                // read data.stadiumName == null
                dataStadiumNameNull = (dataStadiumName == null);
                // read data.mediaName == null
                dataMediaNameNull = (dataMediaName == null);
            // Branch bits go only into the local copy. 0x4 (stadium present) enables the referee
            // check, and 0x100 (media name non-null) enables the empty-string check.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataStadiumNameNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataMediaNameNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // The empty-string test runs only for a non-null media name. For example, "" gives
        // titleContainerGone true while the root can still be visible.
        if ((dirtyFlags & 0x100L) != 0) {
            // read data.mediaName.equals("")
                dataMediaNameEmpty = (dataMediaName != null) ? dataMediaName.equals("") : false;
        }

        // The referee is checked only when a stadium name exists. With no stadium, rootLayoutGone
        // is already true and dataRefereeNameNull stays false.
        if ((dirtyFlags & 0x4L) != 0) {
            // read data.refereeName == null
                dataRefereeNameNull = (dataRefereeName == null);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // the root hides when the stadium or the referee is missing
                rootLayoutGone = dataStadiumNameNull ? true : dataRefereeNameNull;
                // the media row hides when the media name is missing or empty
                titleContainerGone = dataMediaNameNull ? true : dataMediaNameEmpty;
            if((dirtyFlags & 0x3L) != 0) {
                if(rootLayoutGone) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(titleContainerGone) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // Example: stadium "A" with a null referee gives rootLayoutGone =
                // dataRefereeNameNull = true, so the root becomes GONE.
                rootLayoutVisibility = (rootLayoutGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                titleContainerVisibility = (titleContainerGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The texts are written even when the root or the media row ends up GONE, so the
            // hidden views still hold the latest names.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveGamesTitleMediaName, dataMediaName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveGamesTitleRefereeName, dataRefereeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveGamesTitleStadiumName, dataStadiumName);
            this.rootLayout.setVisibility(rootLayoutVisibility);
            this.titleContainer.setVisibility(titleContainerVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.stadiumName == null is false
        flag 3 (0x8L): data.stadiumName == null is true
        flag 4 (0x10L): root layout visible
        flag 5 (0x20L): root layout gone
        flag 6 (0x40L): title container visible
        flag 7 (0x80L): title container gone
        flag 8 (0x100L): data.mediaName == null is false
        flag 9 (0x200L): data.mediaName == null is true
    flag mapping end*/
}
