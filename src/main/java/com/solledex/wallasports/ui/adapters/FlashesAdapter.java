/*
 * Shows sports flashes as a looping list that appears endless. The adapter reports
 * Integer.MAX_VALUE rows whenever it has data, and maps each position back into the real list with
 * modulo. Only position 0 uses the extended layout. setFlashesList sends no change notification,
 * so the caller must refresh the list after setting it.
 */
package com.solledex.wallasports.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.objects.FlashesObject;
import com.solledex.wallasports.ui.holders.SportsFlashesItemVH;

import java.util.List;

public class FlashesAdapter extends RecyclerView.Adapter<SportsFlashesItemVH> {

    private final int EXTENDED_ITEM = 0;
    private final int NORMAL_ITEM = 1;

    private List<FlashesObject.ItemsEntity> mFlashesList;

    public FlashesAdapter() {

    }

    /**
     * Stores the given list itself and calls no notify method.
     */
    public void setFlashesList(List<FlashesObject.ItemsEntity> flashesList) {
        this.mFlashesList = flashesList;
    }

    public List<FlashesObject.ItemsEntity> getFlashesList() {
        return mFlashesList;
    }

    @NonNull
    @Override
    public SportsFlashesItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == EXTENDED_ITEM)
            return new SportsFlashesItemVH(layoutInflater.inflate(R.layout.sports_flashes_extended_item, parent, false));
        else
            return new SportsFlashesItemVH(layoutInflater.inflate(R.layout.sports_flashes_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SportsFlashesItemVH holder, int position) {
        // Example: with 5 flashes, position 7 gives 7 % 5 = 2, so the third flash is shown again.
        holder.setItem(mFlashesList.get(position % mFlashesList.size()));
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so onBindViewHolder is never called with a zero size
        // in the modulo.
        return mFlashesList != null && !mFlashesList.isEmpty() ? Integer.MAX_VALUE : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the very first position is extended. Later repeats of the first flash, such as
        // position 5 with 5 items, use the normal layout.
        return position == 0 ? EXTENDED_ITEM : NORMAL_ITEM;
    }
}
