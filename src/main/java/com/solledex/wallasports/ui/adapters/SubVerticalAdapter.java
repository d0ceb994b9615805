/*
 * Builds the rows of a sub-vertical screen from ItemsRow entries. The state and view-type
 * constants are inherited from VerticalParentAdapter. It has the same ad, Outbrain and smart-feed
 * handling as CategoryAdapter, and adds main and second rows that each show only the row's first
 * item. View types not handled here go to obSmartFeed in both creation and binding when it is set.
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
import com.solledex.wallasports.ui.holders.SecondItem;
import com.solledex.wallasports.ui.holders.SubVerticalItem;
import com.solledex.wallasports.ui.holders.ThirdItem;
import com.solledex.wallasports.ui.holders.outbrain.OutbrainSingleLargeItemViewHolder;
import com.solledex.wallasports.ui.listeners.FragmentUtils;

import java.util.ArrayList;

public class SubVerticalAdapter extends VerticalParentAdapter {

    public SubVerticalAdapter(ArrayList<ItemsRow> data,
                              FragmentUtils mFragmentUtils,
                              String mParentId) {
        super(data, mFragmentUtils, mParentId);
    }

    /**
     * This adapter passes itself to AdItem.setAd. onAdReady carries no position, so the whole list
     * is re-bound.
     */
    @Override
    public void onAdReady() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            // Only items.get(0) is shown, so the row must hold at least one item. Any further
            // items in the row are not displayed.
            case VIEW_TYPE_MAIN_ITEM:
                ((SubVerticalItem) holder).setViewsForItem(getItem(position).items.get(0));
                break;
            // Like the main row, this binds only the first item of the row.
            case VIEW_TYPE_SECOUND_ITEM:
                ((SecondItem) holder).setViewsForItem(getItem(position).items.get(0));
                break;
            case VIEW_TYPE_THIRD_ITEM:
                ((ThirdItem) holder).setViewForItemRows(getItem(position), false);
                break;
            // Both banner types share one holder. The first item must be an ItemAd, or the cast
            // throws ClassCastException.
            case VIEW_TYPE_KIDUM_BANNER:
            case VIEW_TYPE_TOP_BANNER:
                ((AdItem) holder).setAd((ItemAd) getItem(position).items.get(0), this);
                break;
            // The first item must be an OutbrainMiddleItems for this cast to succeed.
            case VIEW_TYPE_OUTBRAIN:
                OutbrainMiddleItems mOutbrainItems = (OutbrainMiddleItems) getItem(position).items.get(0);
                ((OutbrainSingleLargeItemViewHolder) holder).bind(mOutbrainItems);
                break;
            default:
                // The smart feed binds the row using the total row count. When obSmartFeed is
                // null, nothing is bound.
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
            // Each case here must match a case in onBindViewHolder, because binding casts the
            // holder according to the same view type.
            case VIEW_TYPE_MAIN_ITEM:
                view = layoutInflater.inflate(R.layout.vertical_item, parent, false);
                viewHolder = new SubVerticalItem(view);
                break;
            case VIEW_TYPE_SECOUND_ITEM:
                view = layoutInflater.inflate(R.layout.second_item, parent, false);
                viewHolder = new SecondItem(view);
                break;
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
                // Types not listed above are created by the smart feed, and the method returns its
                // holder straight away.
                if (obSmartFeed != null)
                    return obSmartFeed.onCreateViewHolder(parent, viewType);
                break;
        }

        return viewHolder;
    }
}
