/*
 * Shows a list of MundialMoreData entries with one row type. Each entry is a MoreItem built with
 * 2, which sets it apart from the 0 and 1 that MainMoreAdapter uses. A null list shows no rows.
 */
package com.solledex.wallasports.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.R;
import com.solledex.wallasports.objects.mundial.MundialMoreData;
import com.solledex.wallasports.ui.holders.MoreItem;
import com.solledex.wallasports.ui.listeners.FragmentUtils;

import java.util.List;

public class MundialMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MundialMoreData> mData;
    private FragmentUtils mFragmentUtils;

    public MundialMoreAdapter(List<MundialMoreData> data, FragmentUtils mFragmentUtils) {
        this.mData = data;
        this.mFragmentUtils = mFragmentUtils;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows instead of throwing.
        return mData != null ? mData.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.more_item, parent, false);
        // viewType is ignored because every row uses this layout, so the cast in onBindViewHolder
        // always matches.
        return new MoreItem(view, 2, mFragmentUtils);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MoreItem) holder).bind(getItem(position));
    }

    private MundialMoreData getItem(int position) {
        return mData.get(position);
    }
}
