/*
 * Back button handler. It colors backButton and backText text_select, restores their buttontext
 * colors after 200 ms, and shows exitShareLayout, where the exit and stay handlers take over.
 */
package com.dalladex.beforeafterframes;

import android.os.Handler;
import android.view.View;

class EditActivity$4 implements android.view.View.OnClickListener {
    public final EditActivity activity;

    public EditActivity$4(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.backButton.setBackgroundColor(activity.getResources().getColor(R.color.text_select));
        this.activity.backText.setTextColor(activity.getResources().getColor(R.color.text_select));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.backButton.setBackgroundColor(activity.getResources().getColor(R.color.buttontext));
                activity.backText.setTextColor(activity.getResources().getColor(R.color.buttontext));
            }
        }, 200);
        // The panel is shown at once, and only the color reset waits for the delay.
        this.activity.exitShareLayout.setVisibility(View.VISIBLE);
    }
}
