/*
 * Measures two-finger rotation one event at a time. mInProgress says whether at least two pointers
 * are down, and mPrevAngle holds the pair's angle from the last event. Pointer changes re-base
 * that angle. Each move computes the new angle with angle(), wraps the difference into the range
 * -180 to 180, stores it in mDelta and calls the listener, which reads it back through
 * getRotationDegreesDelta.
 */
package com.dalladex.beforeafterframes.Utilsss;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Two-finger rotation detector. The angle is that of the line from the first to the second
 * pointer; on every move the listener gets the change since the previous event as
 * previous angle minus current angle, in degrees (so a clockwise turn on screen is negative).
 */
public class RotateGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);
    }

    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }

    private final OnRotateGestureListener mListener;
    private boolean mInProgress;
    private float mPrevAngle;
    private float mDelta;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The pair of pointers changes: start again from the new pair's angle.
                mDelta = 0;
                // getPointerCount still includes a pointer that is lifting, so one is subtracted
                // on ACTION_POINTER_UP: with three fingers and one lifting, 3 - 1 = 2, and
                // rotation goes on with the remaining pair.
                mInProgress = event.getPointerCount() - (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 1 : 0) >= 2;
                if (mInProgress) {
                    // The lifting pointer is skipped so the base is the angle of the pair the next
                    // move will measure.
                    mPrevAngle = angle(event, event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The count check also covers a move that comes before the pointer events have
                // re-based the state.
                if (!mInProgress || event.getPointerCount() < 2) {
                    return false;
                }
                float current = angle(event, -1);
                float delta = mPrevAngle - current;
                // atan2 gives angles from -180 to 180, so crossing that line makes the raw
                // difference nearly 360. For example, previous 170 and current -170 give 340,
                // which becomes -20, the real 20-degree step.
                if (delta > 180) {
                    delta -= 360;
                } else if (delta < -180) {
                    delta += 360;
                }
                mDelta = delta;
                // The base moves every event, so each delta is per event, not the total since the
                // gesture began.
                mPrevAngle = current;
                return mListener.onRotate(this);
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_DOWN also clears the state, so a new gesture never reuses an angle from
                // an old one.
                mInProgress = false;
                mDelta = 0;
                return true;
            default:
                return false;
        }
    }

    /** Angle in degrees of the line between the first two pointers, skipping index {@code skip}. */
    private static float angle(MotionEvent event, int skip) {
        // a and b become the first two indices other than skip, and the loop stops once b is set.
        // With fewer than two usable pointers b would stay -1; the callers reach this only when at
        // least two remain.
        int a = -1, b = -1;
        for (int i = 0; i < event.getPointerCount() && b < 0; i++) {
            if (i == skip) {
                continue;
            }
            if (a < 0) {
                a = i;
            } else {
                b = i;
            }
        }
        // Screen y grows downward, so atan2 here measures angles clockwise on screen.
        return (float) Math.toDegrees(Math.atan2(event.getY(b) - event.getY(a), event.getX(b) - event.getX(a)));
    }

    /** Rotation since the previous event, previous angle minus current angle, in degrees. */
    public float getRotationDegreesDelta() {
        return mDelta;
    }
}
