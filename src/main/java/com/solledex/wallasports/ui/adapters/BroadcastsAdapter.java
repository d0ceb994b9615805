/*
 * Shows a list of broadcasts grouped under sticky date headers, where an ad banner can take the
 * first row. Items live in the inherited mData list. Each Broadcast's ViewType field chooses its
 * row layout, and its DateHeaderInUnix chooses which header group it falls under. addBannerAd
 * needs the list to hold at least one item already, because it copies the header date from item 0.
 */
package com.solledex.wallasports.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.solledex.wallasports.R;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdLayout;
import com.solledex.wallasports.app_settings.ad_settings.objects.AdModel;
import com.solledex.wallasports.objects.broadcasts.Broadcast;
import com.solledex.wallasports.ui.holders.AdItem;
import com.solledex.wallasports.ui.holders.BroadcastHeader;
import com.solledex.wallasports.ui.holders.BroadcastsItem;

public class BroadcastsAdapter extends BroadcastsAdapterInterface<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {


    /**
     * getItemViewType returns each Broadcast's ViewType as it stands, so these values must match
     * what is stored on the items: 9999 for the ad row and -1 for a normal broadcast row.
     */
    private final int VIEW_TYPE_TOP_BANNER = 9999;
    private final int VIEW_TYPE_BROADCAST = -1;


    public void addBannerAd(AdLayout view, AdModel broadcast) {

        // Precondition: the list must not be empty, or getItem(0) throws
        // IndexOutOfBoundsException.
        Broadcast topBroadcast = this.getItem(0);
        final Broadcast broadcastAd = new Broadcast(broadcast);

        broadcastAd.ViewType = VIEW_TYPE_TOP_BANNER;
        broadcastAd.AdLayout = view;
        // Copying the first item's date puts the banner in the same sticky-header group as the
        // first broadcast, so the banner gets no header of its own.
        broadcastAd.DateHeaderInUnix = topBroadcast.DateHeaderInUnix;


        // If a banner already sits at position 0 it is replaced rather than pushed down, so
        // repeated calls keep exactly one banner on top.
        if (topBroadcast.ViewType == VIEW_TYPE_TOP_BANNER) {
            mData.set(0, broadcastAd);
        } else {
            mData.add(0, broadcastAd);
        }

        notifyItemChanged(0);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case VIEW_TYPE_TOP_BANNER:
                view = layoutInflater.inflate(R.layout.vertical_ad_item, parent, false);
                viewHolder = new AdItem(view);
                break;
            case VIEW_TYPE_BROADCAST:
                view = layoutInflater.inflate(R.layout.broadcasts_item, parent, false);
                viewHolder = new BroadcastsItem(view);
                break;
            default:
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_TOP_BANNER:
                ((AdItem) holder).setBroadcastAd(getItem(position));
                break;
            case VIEW_TYPE_BROADCAST:
                ((BroadcastsItem) holder).setViewsForItem(getItem(position));
                break;
            default:
                break;
        }
    }

    @Override
    public long getHeaderId(int i) {
        // The header id is the Unix date value, so neighbouring items with the same date share one
        // sticky header and a new header starts where the date changes.
        return getItem(i).DateHeaderInUnix;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.broadcasts_header, parent, false);
        return new BroadcastHeader(view, parent.getContext()) {};
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BroadcastHeader) holder).setViewsForItem(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The layout choice comes straight from the item's stored field, which onCreateViewHolder
        // and onBindViewHolder then switch on.
        return getItem(position).ViewType;
    }
}
