/*
 * LinearLayoutManager whose programmatic smooth scrolls run at a fixed slow speed and whose
 * horizontal scrolling can be switched off. smoothScrollToPosition builds a LinearSmoothScroller
 * that takes its direction from this manager and its time per pixel from MILLISECONDS_PER_INCH.
 */
package com.solledex.wallasports.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyManager extends LinearLayoutManager {
    private static final float MILLISECONDS_PER_INCH = 2500;
    private boolean mCanScrollHor = true;

    public SpeedyManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCanScrollHorizontal(boolean canScroll){
        mCanScrollHor = canScroll;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int pos) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return SpeedyManager.this.computeScrollVectorForPosition(targetPosition);
                    }

                    // Controls the smooth scroll speed
                    @Override
                    protected float calculateSpeedPerPixel
                    (DisplayMetrics displayMetrics) {
                        // Gives milliseconds per pixel: at 480 dpi, 2500 / 480 is about 5.2 ms, so
                        // a 1000-pixel scroll takes about 5.2 seconds, against the scroller's own
                        // default of 25 ms per inch.
                        return MILLISECONDS_PER_INCH / (displayMetrics.densityDpi);
                    }
                };
        linearSmoothScroller.setTargetPosition(pos);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Returning false makes RecyclerView ignore horizontal drag gestures on this list.
        return mCanScrollHor;
    }
}
