/*
 * Clipping happens in dispatchDraw, so the rounded shape applies only to the children; the
 * layout's own background, drawn before dispatchDraw, is not clipped.
 */
package com.dalladex.beforeafterframes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * A layout that clips its children to a rectangle with rounded corners. setCornerRadius sets the radius
 * in pixels; 0 gives square corners.
 */
public class RoundedCornerLayout extends RelativeLayout {

    private final Path path = new Path();
    private float cornerRadius = 0f;

    public RoundedCornerLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rebuilt on every draw from the current size, so the clip follows resizes.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        // Saving and restoring keeps the clip from reaching anything drawn after the children.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
