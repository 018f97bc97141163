/*
 * Square crop handler: it locks the crop view to a fixed aspect ratio, clears
 * mIntersterialAd_showing and lights squareButton with text_select while freeSizeButton drops to
 * text_select2, mirroring the free-size handler.
 */
package com.dalladex.beforeafterframes;

import android.view.View;

class SideActivity$12 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$12(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplicationClass.mIntersterialAd_showing = false;
        activity.cropImageView.setFixedAspectRatio(true);
        activity.squareButton.setTextColor(activity.getResources().getColor(R.color.text_select));
        activity.freeSizeButton.setTextColor(activity.getResources().getColor(R.color.text_select2));
    }
}
