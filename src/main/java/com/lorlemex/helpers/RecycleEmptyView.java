/*
 * A RecyclerView that swaps visibility with a separate empty view according to its adapter's item
 * count. setAdapter attaches an observer to the new adapter and detaches it from the old one. On
 * each full data change the observer shows the empty view and hides the list when there are no
 * items, or does the reverse, and it notifies the listener if one is set.
 */
package com.lorlemex.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleEmptyView extends RecyclerView
{
    private View emptyView;

    private EmptyViewEvent listener;

    private Adapter<?> observedAdapter;

    public RecycleEmptyView(Context context) {
        super(context);
    }

    public RecycleEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


    }

    /**
     * Only onChanged is overridden, so toggling happens on notifyDataSetChanged alone. Item insert
     * or remove notifications leave the visibility as it is, and nothing changes until the first
     * notification after setAdapter.
     */
    private AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter<?> adapter = getAdapter();

            if(adapter != null && emptyView != null)
            {
                if(adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    RecycleEmptyView.this.setVisibility(GONE);

                    // Called on every change that leaves the adapter empty, not only the first
                    // one.
                    if (listener != null)
                        listener.onEmptyView();
                }
                else {
                    emptyView.setVisibility(View.GONE);
                    RecycleEmptyView.this.setVisibility(VISIBLE);
                }
            }

        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaching first keeps the previous adapter's changes from toggling this view.
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(emptyObserver);
            observedAdapter = null;
        }

        super.setAdapter(adapter);

        if(adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
            observedAdapter = adapter;
        }

    }

    public void setEmptyView(View v, EmptyViewEvent listener) {
        this.listener = listener;
        emptyView = v;
    }

    public void setEmptyView(View v) {
        emptyView = v;
    }

    public interface EmptyViewEvent {
        void onEmptyView();
    }

}
