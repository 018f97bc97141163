/*
 * Reports a two-finger vertical shove one event at a time. A shove starts only when a second
 * pointer goes down, and any other pointer change or gesture end stops it. Each move with exactly
 * two pointers compares their y values with those from the last event. It reports the mean y
 * change through the listener only when both fingers sit side by side and move the same way.
 */
package com.dalladex.beforeafterframes.Utilsss;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Two-finger shove detector: both fingers, held side by side (their line within 45 degrees of
 * horizontal), move up or down together. The listener gets the change of the fingers' mean y
 * since the previous event, in pixels (down is positive).
 */
public class ShoveGestureDetector {

    public interface OnShoveGestureListener {
        boolean onShove(ShoveGestureDetector detector);
    }

    public static class SimpleOnShoveGestureListener implements OnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            return false;
        }
    }

    private final OnShoveGestureListener mListener;
    private boolean mInProgress;
    /**
     * y of pointer indices 0 and 1 at the previous event, kept apart so each finger's own movement
     * is known.
     */
    private float mPrevY0, mPrevY1;
    private float mDelta;

    public ShoveGestureDetector(Context context, OnShoveGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                mDelta = 0;
                // Only exactly two pointers down (after this event) make a shove.
                int down = event.getPointerCount() - (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 1 : 0);
                // An ACTION_POINTER_UP always ends the shove, even when two pointers remain. It
                // starts again only when a pointer goes down and makes exactly two.
                mInProgress = down == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN;
                if (mInProgress) {
                    // down == 2 here, so indices 0 and 1 are the only pointers.
                    mPrevY0 = event.getY(0);
                    mPrevY1 = event.getY(1);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mInProgress || event.getPointerCount() != 2) {
                    return false;
                }
                float y0 = event.getY(0), y1 = event.getY(1);
                float d0 = y0 - mPrevY0, d1 = y1 - mPrevY1;
                // The base is updated before the checks, so the movement of a rejected event is
                // not carried into the next one.
                mPrevY0 = y0;
                mPrevY1 = y1;
                // The line between the fingers is within 45 degrees of horizontal when |dy| <=
                // |dx|. For fingers at (100, 500) and (300, 560), 60 <= 200, so they count as side
                // by side.
                boolean sideBySide = Math.abs(y1 - y0) <= Math.abs(event.getX(1) - event.getX(0));
                // The product is positive only when both moved the same way. If one finger stays
                // still its delta is 0, and the event is rejected.
                boolean together = d0 * d1 > 0;
                if (!sideBySide || !together) {
                    // Cleared so a read after a rejected move does not return the last accepted
                    // value.
                    mDelta = 0;
                    return false;
                }
                // Mean of the two moves: d0 = 10 and d1 = 14 give 12.
                mDelta = (d0 + d1) / 2;
                return mListener.onShove(this);
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mInProgress = false;
                mDelta = 0;
                return true;
            default:
                return false;
        }
    }

    /** Vertical movement of the two fingers' mean since the previous event, in pixels. */
    public float getShovePixelsDelta() {
        return mDelta;
    }
}
