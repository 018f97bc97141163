/*
 * Turns a stream of touch events into per-event drag steps for a listener. onTouchEvent re-bases
 * the stored previous focus whenever the pointer set changes. On each move it computes the new
 * focus with focus(), stores the difference in mFocusDelta and calls the listener, which reads it
 * through getFocusDelta during the callback. mPrevFocus is null between gestures.
 */
package com.dalladex.beforeafterframes.Utilsss;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Drag detector: follows the focus point (the mean of all pointers) and reports, on every move,
 * how far it went since the previous event. A pointer going down or up starts a new step, so the
 * focus does not jump when the finger count changes.
 */
public class MoveGestureDetector {

    /**
     * The value onMove returns becomes onTouchEvent's result for move events.
     */
    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);
    }

    /**
     * Base listener that handles nothing; subclasses override onMove.
     */
    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }
    }

    private final OnMoveGestureListener mListener;
    /**
     * The same PointF is returned by getFocusDelta and overwritten on every event, so a caller
     * holding it sees later values.
     */
    private final PointF mFocusDelta = new PointF();
    /**
     * Null while no gesture is active, which tells a move with no known starting point apart from
     * a real step.
     */
    private PointF mPrevFocus;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Re-basing stops a jump: with fingers at x=100 and x=300 the focus is 200; when
                // the second lifts, the base becomes 100 because the lifted one is excluded, so
                // the next move is measured from 100.
                mPrevFocus = focus(event);
                mFocusDelta.set(0, 0);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move that arrives with no base, for example after the down was missed, only
                // sets the base and reports nothing.
                if (mPrevFocus == null) {
                    mPrevFocus = focus(event);
                    return true;
                }
                PointF current = focus(event);
                mFocusDelta.set(current.x - mPrevFocus.x, current.y - mPrevFocus.y);
                mPrevFocus = current;
                return mListener.onMove(this);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPrevFocus = null;
                mFocusDelta.set(0, 0);
                return true;
            default:
                return false;
        }
    }

    /** Mean of the pointers still down; on ACTION_POINTER_UP the lifted one is left out. */
    private static PointF focus(MotionEvent event) {
        // On ACTION_POINTER_UP the leaving pointer is still in the event at getActionIndex, so it
        // must be skipped by index.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) {
                continue;
            }
            x += event.getX(i);
            y += event.getY(i);
            n++;
        }
        // n is zero only when the single pointer is the one being lifted; the primary pointer's
        // position is used then instead of dividing by zero.
        return n == 0 ? new PointF(event.getX(), event.getY()) : new PointF(x / n, y / n);
    }

    /** Focus movement since the previous event, in pixels. */
    public PointF getFocusDelta() {
        return mFocusDelta;
    }
}
