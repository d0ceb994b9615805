/*
 * Holds the broadcasts behind a list adapter in a protected list that subclasses read and change
 * directly. Each mutator here redraws the whole list with notifyDataSetChanged. Item ids come from
 * each Broadcast's hashCode.
 */
package com.solledex.wallasports.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.solledex.wallasports.objects.broadcasts.Broadcast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class BroadcastsAdapterInterface<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {


    protected ArrayList<Broadcast> mData = new ArrayList<>();

    public BroadcastsAdapterInterface() {
        super();

        // With stable ids on, getItemId must give the same id for the same item across refreshes;
        // here that id is the Broadcast's hashCode.
        setHasStableIds(true);
    }

    public void add(Broadcast object) {
        mData.add(object);
        notifyDataSetChanged();
    }


    public void add(int i, Broadcast object) {
        mData.add(i, object);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends Broadcast> broadcasts) {

        // A null collection is ignored and no refresh is triggered.
        if (broadcasts != null) {
            mData.addAll(broadcasts);
            notifyDataSetChanged();
        }

    }

    public void addAll(Broadcast... items) {
        // The varargs are wrapped as a list, so all of them are added with a single refresh.
        addAll(Arrays.asList(items));
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void remove(String object) {
        mData.remove(object);
        notifyDataSetChanged();
    }



    public Broadcast getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


}
