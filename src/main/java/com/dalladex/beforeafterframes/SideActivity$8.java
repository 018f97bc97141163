/*
 * Clears the editing state on touch whenever a text sticker exists: it hides the sticker's
 * controls, the add and effect layouts and the scroll view, and calls the activity's panel and
 * colour resets.
 */
package com.dalladex.beforeafterframes;

import android.view.MotionEvent;
import android.view.View;

class SideActivity$8 implements View.OnTouchListener {
    public final SideActivity activity;

    public SideActivity$8(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.textView != null) {
            activity.textView.setControlItemsHidden(true);
            activity.colorsUnselected();
            activity.addTypeLayout.setVisibility(View.INVISIBLE);
            activity.effectTypeLayout.setVisibility(View.INVISIBLE);
            activity.scrollView.setVisibility(View.INVISIBLE);
            activity.ScrollViewInvisible();
            activity.ColorChangeSubButtons();
            activity.setInVisibilityTextViewRelated();
        }
        // Returns true even when no sticker exists, so the view's own touch handling never runs.
        return true;
    }
}
