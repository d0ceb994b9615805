/*
 * Divider decoration for RecyclerView lists that draws a caller-chosen drawable resource instead
 * of the default divider.
 */
package com.solledex.wallasports.ui.decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

public class ItemDividerDecoration extends DividerItemDecoration {

    public ItemDividerDecoration(Context context, int orientation, int dividerDrawable) {
        super(context, orientation);
        // If the resource cannot be loaded, the default divider from DividerItemDecoration stays
        // in use.
        Drawable drawable = ContextCompat.getDrawable(context, dividerDrawable);
        if (drawable != null) {
            setDrawable(drawable);
        }
    }
}
