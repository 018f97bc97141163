/*
 * Any change to the text, the text size or the view's size sets needsResize. The next onLayout
 * then measures the text with a StaticLayout at falling sizes and applies the first size that
 * fits, before the TextView lays itself out. Sizes are applied through super.setTextSize, so
 * fitting never overwrites maxTextSize, the upper bound the caller chose.
 */
package com.dalladex.beforeafterframes;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text until it fits its box. The size set through setTextSize is the
 * largest one used; each layout tries it first and steps down until the wrapped text is no taller
 * than the view, never below MIN_TEXT_SIZE pixels.
 */
public class AutoResizeTextView extends TextView {

    private static final float MIN_TEXT_SIZE = 8f;
    private static final float STEP = 2f;

    private float maxTextSize;
    private boolean needsResize = false;

    public AutoResizeTextView(Context context) {
        super(context);
        // Starts as the size the TextView was created with, in pixels.
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        needsResize = true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        needsResize = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            needsResize = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed || needsResize) {
            // Width and height are the box inside the compound padding, which includes any
            // compound drawables.
            resizeText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                    bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop());
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Sets the largest size, from maxTextSize down, at which the text fits width × height.
     */
    private void resizeText(int width, int height) {
        CharSequence text = getText();
        if (text == null || text.length() == 0 || width <= 0 || height <= 0 || maxTextSize <= 0) {
            return;
        }
        // A copy, so measuring at trial sizes leaves the view's own paint unchanged.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // Example: with maxTextSize 25 and text that never fits, the tries are 25, 23, … 9; then
        // Math.max gives 8 instead of 7, which ends the loop.
        while (size > MIN_TEXT_SIZE && textHeight(text, paint, width, size) > height) {
            size = Math.max(size - STEP, MIN_TEXT_SIZE);
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        needsResize = false;
    }

    private int textHeight(CharSequence text, TextPaint paint, int width, float size) {
        paint.setTextSize(size);
        // Built with the view's line spacing and with font padding included, so the measured
        // height follows the same wrapping at this width.
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        return layout.getHeight();
    }
}
