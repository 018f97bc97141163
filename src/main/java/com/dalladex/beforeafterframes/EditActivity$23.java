/*
 * Rotate button. It colors rotateButton text_select, then after 100 ms turns the crop image by 90
 * degrees and sets the button back to text_select2.
 */
package com.dalladex.beforeafterframes;

import android.os.Handler;
import android.view.View;

class EditActivity$23 implements android.view.View.OnClickListener {
    public final EditActivity activity;

    public EditActivity$23(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View v) {
        MyApplicationClass.mIntersterialAd_showing = false;
        this.activity.rotateButton.setTextColor(activity.getResources().getColor(R.color.text_select));
        // The Handler is created on the click's thread, so the runnable runs on the UI thread.
        // Each tap adds one 90-degree turn, so four taps make 360.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.cropImageView.rotateImage(90);
                activity.rotateButton.setTextColor(activity.getResources().getColor(R.color.text_select2));
            }
        }, 100);
    }
}
