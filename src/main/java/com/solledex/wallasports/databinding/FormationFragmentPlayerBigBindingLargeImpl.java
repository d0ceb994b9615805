/*
 * Sets the root RelativeLayout's background from the player model's backgroundImage, and locates
 * playerLayout by id without binding any value to it. setPlayer sets flag 0x2 and a set on
 * backgroundImage sets flag 0x1. executeBindings then takes and clears the flags under a lock,
 * moves the observer to the current field, and applies the drawable.
 */
package com.solledex.wallasports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solledex.wallasports.R;

public class FormationFragmentPlayerBigBindingLargeImpl extends FormationFragmentPlayerBigBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // player_layout carries no bound value, so mapBindings places it in slot 1 by its id.
    sViewsWithIds.put(R.id.player_layout, 1);
  }

  public FormationFragmentPlayerBigBindingLargeImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has two slots, for the root and playerLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FormationFragmentPlayerBigBindingLargeImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count 1 covers the single observed field, backgroundImage, at local field id 0.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        );
    // Only the root's binding tag is cleared, since playerLayout was located by id.
    this.layout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Decimal 4L is the same bit as 0x4 (flag 2, invalidateAll) and replaces any pending bits.
      mDirtyFlags = 4L;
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
    // Variable id 4 is the only one handled; for any other id setPlayer is not called and the
    // method returns false.
    if (4 == variableId) {
      setPlayer((com.solledex.wallasports.live_games_component.viewmodel.formation.ItemPlayerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPlayer(
      @Nullable com.solledex.wallasports.live_games_component.viewmodel.formation.ItemPlayerViewModel Player) {
    this.mPlayer = Player;
    synchronized(this) {
      // Flag 0x2 makes the next pass read backgroundImage from the newly set player.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePlayerBackgroundImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
    }
    return false;
  }
  private boolean onChangePlayerBackgroundImage(
      androidx.databinding.ObservableField<android.graphics.drawable.Drawable> PlayerBackgroundImage,
      int fieldId) {
    // Only field id 0, which ObservableField.set reports, marks the binding dirty.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags together means a change made during the view update schedules
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.graphics.drawable.Drawable playerBackgroundImageGetValue = null;
    com.solledex.wallasports.live_games_component.viewmodel.formation.ItemPlayerViewModel player = mPlayer;
    androidx.databinding.ObservableField<android.graphics.drawable.Drawable> playerBackgroundImage = null;

    // 0x7 spans all three flags, and since there is one field, every flag leads to the same read
    // and write.
    if ((dirtyFlags & 0x7L) != 0) {



      if ((dirtyFlags & 0x7L) != 0) {
          if (player != null) {
            // read player.backgroundImage
            playerBackgroundImage = player.backgroundImage;
          }
          // Re-registration drops the observer when the field is null, so an earlier player's
          // drawable changes stop affecting this view.
          updateRegistration(0, playerBackgroundImage);


          if (playerBackgroundImage != null) {
            // read player.backgroundImage.get()
            playerBackgroundImageGetValue = playerBackgroundImage.get();
          }
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The root gets the player's drawable, or null when there is no player or the field holds
      // nothing.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layout, playerBackgroundImageGetValue);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): player.backgroundImage
      flag 1 (0x2L): player
      flag 2 (0x4L): null
  flag mapping end*/
}
