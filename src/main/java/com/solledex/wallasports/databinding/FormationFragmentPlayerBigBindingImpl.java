/*
 * Sets the background of the root RelativeLayout from the player model's backgroundImage. Setting
 * the player, or a set on that observed field, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the flags under a lock, re-registers the field observer,
 * and applies the drawable. playerLayout is found by id but has no bound value.
 */
package com.solledex.wallasports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solledex.wallasports.R;

public class FormationFragmentPlayerBigBindingImpl extends FormationFragmentPlayerBigBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // player_layout has no bound expression, so it is mapped to bindings slot 1 by its id rather
    // than by a binding tag.
    sViewsWithIds.put(R.id.player_layout, 1);
  }

  public FormationFragmentPlayerBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: 0 for the root RelativeLayout and 1 for playerLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FormationFragmentPlayerBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // One observed field, backgroundImage, uses local field id 0.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        );
    // Only the root's tag is cleared; playerLayout was found by id.
    this.layout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Overwrites any earlier bits with 0x4, which falls within the 0x7 mask in
          // executeBindings.
          mDirtyFlags = 0x4L;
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
    // Only variable id 4 is accepted; any other id returns false.
    if (4 == variableId) {
      setPlayer((com.solledex.wallasports.live_games_component.viewmodel.formation.ItemPlayerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPlayer(@Nullable com.solledex.wallasports.live_games_component.viewmodel.formation.ItemPlayerViewModel Player) {
    this.mPlayer = Player;
    synchronized(this) {
      // 0x2 marks the model as replaced, so the next pass re-reads backgroundImage from the new
      // player.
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
  private boolean onChangePlayerBackgroundImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> PlayerBackgroundImage,
      int fieldId) {
      // ObservableField.set reports with field id 0; other ids are ignored and return false.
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
    // Copying and clearing under the lock keeps a concurrent change as a fresh bit for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.graphics.drawable.Drawable playerBackgroundImageGetValue = null;
    com.solledex.wallasports.live_games_component.viewmodel.formation.ItemPlayerViewModel player = mPlayer;
    androidx.databinding.ObservableField<android.graphics.drawable.Drawable> playerBackgroundImage = null;

    // With a single observed field, all three bits (field changed, player replaced, invalidated)
    // lead to the same read and write, so every mask here is 0x7.
    if ((dirtyFlags & 0x7L) != 0) {



      if ((dirtyFlags & 0x7L) != 0) {
          if (player != null) {
            // read player.backgroundImage
            playerBackgroundImage = player.backgroundImage;
          }
          // Moves slot 0's observer to the current player's field, or removes it when the player
          // or the field is null.
          updateRegistration(0, playerBackgroundImage);


          if (playerBackgroundImage != null) {
            // read player.backgroundImage.get()
            playerBackgroundImageGetValue = playerBackgroundImage.get();
          }
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // A null player or an unset field passes a null drawable to setBackground.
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
