/*
 * A holder for a header row that only wraps the given view and binds no data.
 */
package com.solledex.wallasports.ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderHolder extends RecyclerView.ViewHolder {

    public HeaderHolder(View bcView) {
        super(bcView);
    }
}
