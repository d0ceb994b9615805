// Stand-in for the Outbrain SDK's OBSmartFeed: a smart feed that never adds rows to the host list.
package com.outbrain.OBSDK.SmartFeed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class OBSmartFeed {

    public OBSmartFeed(String url, String widgetId, RecyclerView recyclerView, OBSmartFeedListener listener) {
    }

    public void setWidgetIndex(int widgetIndex) {
    }

    public void setDisplaySourceOnOrganicRec(boolean display) {
    }

    public void setDarkMode(boolean darkMode) {
    }

    public void start() {
    }

    public int getSmartFeedItemCount() {
        return 0;
    }

    public int getItemViewType(int position, int originalAdapterItemCount) {
        return 0;
    }

    /** An empty holder, so a row the host adapter does not know stays blank. */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int originalAdapterItemCount) {
    }
}
