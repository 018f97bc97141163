/*
 * Touch listener that, on every touch event, calls setInEdit(false) on the current view if there
 * is one, hides scrollView and sets the sticker button and its label to buttontext.
 */
package com.dalladex.beforeafterframes;

import android.view.MotionEvent;
import android.view.View;

class EditActivity$5 implements android.view.View.OnTouchListener {
    public final EditActivity activity;

    public EditActivity$5(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (EditActivity.getCurrentView(activity) != null) {
            EditActivity.getCurrentView(this.activity).setInEdit(false);
        }
        this.activity.scrollView.setVisibility(View.INVISIBLE);
        this.activity.stickerButton.setBackgroundColor(activity.getResources().getColor(R.color.buttontext));
        this.activity.stickersText.setTextColor(activity.getResources().getColor(R.color.buttontext));
        // Returning true consumes each event, moves and releases included, not only the first
        // press.
        return true;
    }
}
