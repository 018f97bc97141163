/*
 * The matrix holds all of the sticker's geometry. place sets it to a centred, fitted start; drags
 * post translations; and the rotate handle posts scale and rotation about the bitmap's mapped
 * centre. Drawing, hit tests and handle positions all read the corners through that same matrix,
 * so they follow every change. ACTION_DOWN picks a mode, and later events of the gesture are
 * consumed only while mode is not MODE_NONE.
 */
package com.dalladex.beforeafterframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap sticker laid over the whole frame. It draws its bitmap through a matrix; in edit mode
 * it also draws a frame round the bitmap with a delete handle (top-left corner) and a
 * rotate-and-scale handle (bottom-right corner). A touch on the bitmap drags it; a drag of the
 * rotate-and-scale handle turns and scales it about its centre. Touches elsewhere are not taken,
 * so they reach the views beneath.
 */
public class BitmapStickerView extends View {

    /**
     * All fired on ACTION_DOWN: a tap on the delete handle, a press on the rotate handle, or a
     * press on the bitmap, which calls onTop and then onEdit.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BitmapStickerView stickerView);

        void onRotate(BitmapStickerView stickerView);

        void onTop(BitmapStickerView stickerView);
    }

    private static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_ROTATE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels; a handle is hit within 1.5 times this.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    private boolean isInEdit;
    /**
     * False until place has succeeded with a real size, so onSizeChanged centres only a sticker
     * not yet placed and never undoes the user's moves.
     */
    private boolean placed;
    private OperationListener operationListener;
    private int mode = MODE_NONE;
    private float lastX, lastY;

    public BitmapStickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        markPaint.setColor(Color.WHITE);
        markPaint.setStrokeWidth(2 * density);
    }

    /** Sets the sticker's bitmap, centred in a width x height area at up to half its size. */
    public void setBitmap(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        placed = false;
        place(width, height);
        invalidate();
    }

    private void place(int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        // Example: a 2000×1000 bitmap in a 1000×800 area gets min(0.25, 0.4) = 0.25, is drawn
        // 500×250 and is moved to (250, 275); a 400×300 bitmap gets 1.25, capped to 1, so small
        // bitmaps are never enlarged.
        float scale = Math.min(1f, Math.min(width / 2f / bitmap.getWidth(), height / 2f / bitmap.getHeight()));
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed) {
            place(w, h);
        }
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** The bitmap's corners on screen: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        float[] pts = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (!isInEdit) {
            return;
        }
        float[] c = corners();
        // Joins corner i to the next one, with % 8 wrapping the last edge from bottom-left back to
        // top-left.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
        }
        float r = handleRadius;
        handlePaint.setColor(Color.RED);
        canvas.drawCircle(c[0], c[1], r, handlePaint);
        canvas.drawLine(c[0] - r / 2, c[1] - r / 2, c[0] + r / 2, c[1] + r / 2, markPaint);
        canvas.drawLine(c[0] - r / 2, c[1] + r / 2, c[0] + r / 2, c[1] - r / 2, markPaint);
        handlePaint.setColor(Color.BLUE);
        canvas.drawCircle(c[4], c[5], r, handlePaint);
        canvas.drawCircle(c[4], c[5], r / 2, framePaint);
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    private boolean onBitmap(float x, float y) {
        // Maps the touch back into bitmap coordinates through the inverse matrix, so the hit test
        // stays exact after rotation and scaling.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // The delete handle is tested first, and both handles before the bitmap, because
                // the handle discs reach beyond the bitmap's edge.
                if (isInEdit && near(x, y, c[0], c[1])) {
                    mode = MODE_NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    // The tap is consumed but mode stays MODE_NONE, so the rest of this gesture is
                    // not taken.
                    return true;
                }
                if (isInEdit && near(x, y, c[4], c[5])) {
                    mode = MODE_ROTATE;
                    if (operationListener != null) {
                        operationListener.onRotate(this);
                    }
                } else if (onBitmap(x, y)) {
                    mode = MODE_DRAG;
                    if (operationListener != null) {
                        operationListener.onTop(this);
                        operationListener.onEdit(this);
                    }
                } else {
                    mode = MODE_NONE;
                    // Not consumed, so the touch goes to views beneath and this view gets no more
                    // events of this gesture.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_ROTATE) {
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    double before = Math.hypot(lastX - centre[0], lastY - centre[1]);
                    double after = Math.hypot(x - centre[0], y - centre[1]);
                    float[] c2 = corners();
                    // size is the diagonal from the top-left to the bottom-right corner.
                    double size = Math.hypot(c2[4] - c2[0], c2[5] - c2[1]);
                    // The scale is the ratio of the finger's distances from the centre: moving
                    // from 100 px away to 120 px away gives 1.2.
                    float scale = before == 0 ? 1f : (float) (after / before);
                    // Not smaller than the two handles side by side.
                    if (size * scale < handleRadius * 4) {
                        // Only the scale is held; the turn is still applied.
                        scale = 1f;
                    }
                    float turn = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])
                            - Math.atan2(lastY - centre[1], lastX - centre[0]));
                    // Both are posted about the mapped centre, which neither operation moves, so
                    // the sticker turns and grows in place.
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate(turn, centre[0], centre[1]);
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether the gesture was taken, then clears mode for the next one.
                boolean taken = mode != MODE_NONE;
                mode = MODE_NONE;
                return taken;
            default:
                // Other actions, such as extra pointers, are consumed only inside a taken gesture.
                return mode != MODE_NONE;
        }
    }
}
