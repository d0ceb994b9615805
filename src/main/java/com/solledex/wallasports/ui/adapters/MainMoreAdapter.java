/*
 * Lists the "More" menu entries and picks each row's type from the entry's ID string. IDs "-1",
 * "-2", "-4" and "-5" give type 1, a MoreItem row. "-3" gives type 2, the notifications row. Any
 * other ID gives type 0, also a MoreItem row. onCreateViewHolder and onBindViewHolder must agree
 * on these integers.
 */
package com.solledex.wallasports.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.objects.SubVerticalSummary;
import com.solledex.wallasports.ui.holders.MoreItem;
import com.solledex.wallasports.ui.holders.NotificationItem;
import com.solledex.wallasports.ui.listeners.FragmentUtils;

import java.util.ArrayList;

public class MainMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SubVerticalSummary> mData;
    private FragmentUtils mFragmentUtils;

    public MainMoreAdapter(ArrayList<SubVerticalSummary> data, FragmentUtils mFragmentUtils) {
        this.mData = data;
        this.mFragmentUtils = mFragmentUtils;
    }

    @Override
    public int getItemCount() {
        // The data list must be non-null here, unlike in MundialMoreAdapter.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Example: ID "-3" gives 2, ID "-5" gives 1, and ID "17" stays 0. ID must be non-null
        // because equals is called on it.
        int viewType = 0;
        SubVerticalSummary item = getItem(position);
        if (item.ID.equals("-1") || item.ID.equals("-4") || item.ID.equals("-5") || item.ID.equals("-2"))
            viewType = 1;
        else if (item.ID.equals("-3"))
            viewType = 2;

        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case 1:
                view = layoutInflater.inflate(R.layout.more_item, parent, false);
                // MoreItem gets 1 here and 0 in the default branch, so the same layout carries
                // which group the entry came from.
                viewHolder = new MoreItem(view, 1, mFragmentUtils);
                break;
            case 2:
                view = layoutInflater.inflate(R.layout.more_item_notifications, parent, false);
                viewHolder = new NotificationItem(view, mFragmentUtils);
                break;
            // Also handles type 0, the result for any ID not listed in getItemViewType.
            default:
                view = layoutInflater.inflate(R.layout.more_item, parent, false);
                viewHolder = new MoreItem(view, 0, mFragmentUtils);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
            case 1:
                ((MoreItem) holder).bind(getItem(position));
                break;
            case 2:
                ((NotificationItem) holder).setViewForItem();
                break;
            default:
                break;
        }
    }

    private SubVerticalSummary getItem(int position) {
        return mData.get(position);
    }
}
