/*
 * A GridLayoutManager whose smooth scroll lands the target item at the start of the list, at a
 * speed chosen by the caller. Each smoothScrollToPosition call builds a new inner scroller, which
 * takes its direction from the outer manager and its speed from the stored milliseconds-per-inch
 * value.
 */
package com.solledex.wallasports.live_games_component.commons.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends GridLayoutManager {

    /**
     * Milliseconds needed to scroll one inch; a larger value gives a slower scroll.
     */
    private float mMiliPerInch;

    public LinearLayoutManagerWithSmoothScroller(Context context, int spanCount, int orientation, float miliPerInch) {
        super(context, spanCount, orientation, false);
        this.mMiliPerInch = miliPerInch;
        this.setItemPrefetchEnabled(true);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        TopSnappedSmoothScroller(Context context) {
            super(context);

        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Direction comes from the outer layout manager, which knows the span and orientation
            // in use.
            return LinearLayoutManagerWithSmoothScroller.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START aligns the target's top edge with the top of the list instead of
            // scrolling the shortest distance.
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
            // Dividing by screen density gives milliseconds per pixel: 100 ms per inch on a 480
            // dpi screen is about 0.21 ms per pixel, so a 1000 px scroll takes about 208 ms.
            return mMiliPerInch / (float) displayMetrics.densityDpi;
        }
    }
}
