/*
 * Makes a button that follows the finger when dragged and reports a tap only when it is released
 * without having moved. A one-shot layout listener seeds mPosX and mPosY from the laid-out
 * position. Each move event then shifts them by the pointer's offset from where it first touched,
 * and writes them back with setX and setY. Subclasses react to taps by overriding onSingleTap.
 */
package com.lorlemex.logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.core.view.MotionEventCompat;

public class DragButton extends Button {

    private static final int INVALID_POINTER_ID = -1;

    /**
     * Current drag position in the parent's coordinates, seeded after the first layout and
     * advanced on every move.
     */
    private float mPosX;
    private float mPosY;
    private float mLastTouchX;
    private float mLastTouchY;
    /**
     * View position at ACTION_DOWN, compared at ACTION_UP to tell a tap from a drag.
     */
    private float mBeforeMoveX;
    private float mBeforeMoveY;
    private int mActivePointerId = INVALID_POINTER_ID;
    private ScaleGestureDetector mScaleDetector;
    private Context mContext;

    public DragButton(Context context) {
        super(context);
        init(context);
    }

    public DragButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context c) {
        mContext = c;
        mScaleDetector = new ScaleGestureDetector(mContext, new ScaleGestureDetector.SimpleOnScaleGestureListener());
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once layout has given the view its real position, which the drag then
                // starts from.
                mPosX = getX();
                mPosY = getY();

                // Removed after the first call so the seeding happens only once.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mScaleDetector.onTouchEvent(ev);
        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                // Remember where we started (for dragging)
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final float mx = MotionEventCompat.getX(ev, pointerIndex);
                final float my = MotionEventCompat.getY(ev, pointerIndex);

                mBeforeMoveX = getX();
                mBeforeMoveY = getY();

                mLastTouchX = mx;
                mLastTouchY = my;

                // Save the ID of this pointer (for dragging)
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);

                break;
            }
            case MotionEvent.ACTION_UP:
            {
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);

                // Exact float equality holds only if no move event shifted the view, so any drag
                // that moved the button suppresses the tap.
                final float p = getX();
                final float r = getY();

                // The button did not move, so treat it as a tap
                if (p == mBeforeMoveX && r == mBeforeMoveY) {
                    onSingleTap();
                }

                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                // Find the index of the active pointer and fetch its position
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                // findPointerIndex gives -1 when the tracked id is missing from this event, for
                // example before any ACTION_DOWN set it, so the move is ignored.
                if (pointerIndex < 0) {
                    break;
                }

                final float x = MotionEventCompat.getX(ev, pointerIndex);
                final float y = MotionEventCompat.getY(ev, pointerIndex);

                // Calculate the distance moved
                final float dx = x - mLastTouchX;
                final float dy = y - mLastTouchY;

                // mLastTouch is never advanced here. Event coordinates are local to the view, and
                // the view shifts by the same delta, so the finger returns to the grab point.
                // Example: grabbed at x=10, the finger reaches local 15, the view moves right by
                // 5, and the finger reads 10 again.
                mPosX += dx;
                mPosY += dy;

                invalidate();

                setX(mPosX);
                setY(mPosY);

                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            {
                final float p = getX();
                final float r = getY();

                if (p == mLastTouchX && r == mLastTouchY) {
                    onSingleTap();
                }
                break;
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps this view receiving the rest
        // of the gesture.
        return true;
    }

    /**
     * Called on a release without movement. It is empty here so subclasses choose the tap action.
     */
    protected void onSingleTap()
    {

    }

}
