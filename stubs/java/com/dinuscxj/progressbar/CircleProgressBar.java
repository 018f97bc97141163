// Replacement of com.dinuscxj.progressbar.CircleProgressBar (CircleProgressBar library), written from its
// callers in DisplayImages (view R.id.line_progress): a ring that fills clockwise from the top as the
// progress goes from 0 to max, with the percentage in its middle.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    private int max = 100;
    private int progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        // attrs reach only View here: unlike the library, which reads its own XML attributes for
        // style and colours, this stub always draws with the fixed colours, the 6 dp stroke and
        // the 16 dp text set below.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(6 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF6DE2D4);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        ring.set(left + inset, top + inset, left + size - inset, top + size - inset);
        float fraction = max > 0 ? Math.max(0, Math.min(1, (float) progress / max)) : 0;
        canvas.drawOval(ring, trackPaint);
        canvas.drawArc(ring, -90, 360 * fraction, false, progressPaint);
        canvas.drawText(Math.round(fraction * 100) + "%", ring.centerX(),
                ring.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
