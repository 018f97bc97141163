/*
 * Rotate button handler: it clears mIntersterialAd_showing and lights rotateButton, then after 100
 * ms rotates the crop image by 90 degrees and restores the button to text_select2, so the
 * highlight shows only briefly.
 */
package com.dalladex.beforeafterframes;

import android.os.Handler;
import android.view.View;

class SideActivity$15 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$15(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplicationClass.mIntersterialAd_showing = false;
        activity.rotateButton.setTextColor(activity.getResources().getColor(R.color.text_select));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.cropImageView.rotateImage(90);
                activity.rotateButton.setTextColor(activity.getResources().getColor(R.color.text_select2));
            }
        }, 100);
    }
}
