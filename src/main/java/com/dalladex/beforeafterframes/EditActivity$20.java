/*
 * Gallery choice handler. It copies selectedValue into savedValue and into the "selected_image"
 * preference, hides the chooser and opens the gallery. mIntersterialAd_showing is set for the
 * launch and cleared again if openGallery throws.
 */
package com.dalladex.beforeafterframes;

import android.content.SharedPreferences;
import android.view.View;

class EditActivity$20 implements android.view.View.OnClickListener {
    public final EditActivity activity;

    public EditActivity$20(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.savedValue = this.activity.selectedValue;
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        editor.putString("selected_image", this.activity.selectedValue);
        // The committed slot is the value the crop Done handler reads back to choose between top
        // and bottom.
        editor.commit();
        if (EditActivity.getCurrentView(activity) != null) {
            EditActivity.getCurrentView(this.activity).setInEdit(false);
        }
        this.activity.chooseOptionLayout.setVisibility(View.INVISIBLE);
        try {
            MyApplicationClass.mIntersterialAd_showing = true;
            this.activity.openGallery(v);
            this.activity.colorsUnselected();
        } catch (Exception e) {
            MyApplicationClass.mIntersterialAd_showing = false;
        }
    }
}
