/*
 * Free-size crop button. It stops cropImageView from holding a fixed aspect ratio, gives
 * freeSizeButton the text_select color and gives squareButton text_select2.
 */
package com.dalladex.beforeafterframes;

import android.view.View;

class EditActivity$21 implements android.view.View.OnClickListener {
    public final EditActivity activity;

    public EditActivity$21(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared here, as in the other crop buttons.
        MyApplicationClass.mIntersterialAd_showing = false;
        this.activity.cropImageView.setFixedAspectRatio(false);
        this.activity.squareButton.setTextColor(activity.getResources().getColor(R.color.text_select2));
        this.activity.freeSizeButton.setTextColor(activity.getResources().getColor(R.color.text_select));
    }
}
