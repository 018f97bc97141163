/*
 * Free-size crop handler: it unlocks the crop view's aspect ratio, clears mIntersterialAd_showing
 * and lights freeSizeButton with text_select while squareButton drops to text_select2, the reverse
 * of the square handler.
 */
package com.dalladex.beforeafterframes;

import android.view.View;

class SideActivity$11 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$11(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplicationClass.mIntersterialAd_showing = false;
        activity.cropImageView.setFixedAspectRatio(false);
        activity.squareButton.setTextColor(activity.getResources().getColor(R.color.text_select2));
        activity.freeSizeButton.setTextColor(activity.getResources().getColor(R.color.text_select));
    }
}
