/*
 * Handles the back button: it shows the exit prompt at once and briefly flashes the back icon and
 * label in the selected colour.
 */
package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

class SideActivity$7 implements View.OnClickListener {
    public final SideActivity activity;

    @Override
    public void onClick(View view) {
        activity.back_arrow.setColorFilter(ContextCompat.getColor(activity, R.color.text_select), PorterDuff.Mode.SRC_IN);
        activity.backText.setTextColor(activity.getResources().getColor(R.color.text_select));
        // A no-argument Handler uses the current thread's Looper, here the UI thread's, and
        // restores the button colours 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.back_arrow.setColorFilter(ContextCompat.getColor(activity, R.color.buttontext), PorterDuff.Mode.SRC_IN);
                activity.backText.setTextColor(ContextCompat.getColor(activity, R.color.buttontext));
            }
        }, 200);
        activity.exitLayout.setVisibility(View.VISIBLE);
    }

    public SideActivity$7(SideActivity activity) {
        this.activity = activity;
    }
}
