/*
 * Builds the rows of a category screen from ItemsRow entries. The data, getItem, the view-type
 * constants, mFragmentUtils, mParentId and obSmartFeed are inherited from VerticalParentAdapter.
 * Row types known here get their own layouts, and any other type goes to obSmartFeed in both
 * onCreateViewHolder and onBindViewHolder, so the two methods route each type to the same place.
 */
package com.solledex.wallasports.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.objects.ItemAd;
import com.solledex.wallasports.objects.ItemsRow;
import com.solledex.wallasports.objects.OutbrainMiddleItems;
import com.solledex.wallasports.ui.holders.AdItem;
import com.solledex.wallasports.ui.holders.ThirdItem;
import com.solledex.wallasports.ui.holders.outbrain.OutbrainSingleLargeItemViewHolder;
import com.solledex.wallasports.ui.listeners.FragmentUtils;

import java.util.ArrayList;

public class CategoryAdapter extends VerticalParentAdapter {


    public CategoryAdapter(ArrayList<ItemsRow> data,
                           FragmentUtils mFragmentUtils,
                           String mParentId) {
        super(data, mFragmentUtils, mParentId);
    }

    /**
     * This adapter passes itself to AdItem.setAd. onAdReady carries no position, so every row is
     * re-bound.
     */
    @Override
    public void onAdReady() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_THIRD_ITEM:
                ((ThirdItem) holder).setViewForItemRows(getItem(position), true);
                break;
            // Both banner types share one layout and holder. The row's first item must be an
            // ItemAd, or the cast throws ClassCastException.
            case VIEW_TYPE_KIDUM_BANNER:
            case VIEW_TYPE_TOP_BANNER:
                ((AdItem) holder).setAd((ItemAd) getItem(position).items.get(0), this);
                break;
            case VIEW_TYPE_OUTBRAIN:
                // The row's first item must be an OutbrainMiddleItems for this cast to succeed.
                OutbrainMiddleItems mOutbrainItems = (OutbrainMiddleItems) getItem(position).items.get(0);
                ((OutbrainSingleLargeItemViewHolder) holder).bind(mOutbrainItems);
                break;
            default:
                // Other types are bound by the smart feed, which also receives the total row
                // count. If obSmartFeed is null, the row is left as created.
                if (obSmartFeed != null)
                    obSmartFeed.onBindViewHolder(holder, position, mData.size());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case VIEW_TYPE_THIRD_ITEM:
                view = layoutInflater.inflate(R.layout.third_item, parent, false);
                viewHolder = new ThirdItem(view, mFragmentUtils, mParentId);
                break;
            case VIEW_TYPE_KIDUM_BANNER:
            case VIEW_TYPE_TOP_BANNER:
                view = layoutInflater.inflate(R.layout.vertical_ad_item, parent, false);
                viewHolder = new AdItem(view);
                break;
            case VIEW_TYPE_OUTBRAIN:
                view = layoutInflater.inflate(R.layout.view_holder_feed_ad_outbrain_single_large_item, parent, false);
                viewHolder = new OutbrainSingleLargeItemViewHolder(view);
                break;
            default:
                // View types not listed above are created by the smart feed when one is set.
                if (obSmartFeed != null)
                    return obSmartFeed.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }
}
