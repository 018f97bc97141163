/*
 * Square crop button. It makes cropImageView hold a fixed aspect ratio and swaps the highlight,
 * giving squareButton text_select and freeSizeButton text_select2.
 */
package com.dalladex.beforeafterframes;

import android.view.View;

class EditActivity$22 implements android.view.View.OnClickListener {
    public final EditActivity activity;

    public EditActivity$22(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View v) {
        MyApplicationClass.mIntersterialAd_showing = false;
        // The ratio that is held comes from setAspectRatio, which the Done handler sets to 5:5.
        this.activity.cropImageView.setFixedAspectRatio(true);
        this.activity.squareButton.setTextColor(this.activity.getResources().getColor(R.color.text_select));
        this.activity.freeSizeButton.setTextColor(this.activity.getResources().getColor(R.color.text_select2));
    }
}
