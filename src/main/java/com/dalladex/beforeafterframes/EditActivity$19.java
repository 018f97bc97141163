/*
 * Camera choice handler. It hides the chooser and copies selectedValue into savedValue and into
 * the "selected_image" preference. It then starts the camera through Camera on KitKat and older,
 * or through openCamera on newer versions.
 */
package com.dalladex.beforeafterframes;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

class EditActivity$19 implements android.view.View.OnClickListener {
    public final EditActivity activity;

    public EditActivity$19(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View v) {
        if (EditActivity.getCurrentView(activity) != null) {
            EditActivity.getCurrentView(this.activity).setInEdit(false);
        }
        this.activity.chooseOptionLayout.setVisibility(View.INVISIBLE);
        this.activity.savedValue = this.activity.selectedValue;
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        editor.putString("selected_image", this.activity.selectedValue);
        // commit writes synchronously, so the slot is stored before the camera starts and the crop
        // Done handler can read it back later.
        editor.commit();
        try {
            if (this.activity.sdkVersion <= Build.VERSION_CODES.KITKAT) {
                // The flag is set before the launch, and the catch below clears it again, so it
                // stays true only when no exception is thrown.
                MyApplicationClass.mIntersterialAd_showing = true;
                System.out.println("AAAAAAAAAAAAAAAAAAAA  entered 1");
                this.activity.Camera(v);
            } else {
                MyApplicationClass.mIntersterialAd_showing = true;
                System.out.println("AAAAAAAAAAAAAAAAAAAA  entered 2");
                this.activity.openCamera(v);
            }
            this.activity.colorsUnselected();
        } catch (Exception e) {
            MyApplicationClass.mIntersterialAd_showing = false;
            System.out.println("AAAAAAAAAAAAAAAAAAAA  Exception 1"+e.getMessage());
        }
    }
}
