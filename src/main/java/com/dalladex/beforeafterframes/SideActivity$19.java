/*
 * Camera option handler: it copies selectedName into finalName and the selected_image preference,
 * closes the option layout and opens the camera.
 */
package com.dalladex.beforeafterframes;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

class SideActivity$19 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$19(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finalName = activity.selectedName;
        SharedPreferences.Editor editor = activity.sharedPreferences.edit();
        editor.putString("selected_image", activity.selectedName);
        // commit writes synchronously, so the choice is stored before the camera opens, ready for
        // the crop handler to read.
        editor.commit();
        activity.chooseOptionLayout.setVisibility(View.INVISIBLE);
        try {
            MyApplicationClass.mIntersterialAd_showing = true;
            // Devices at API 19 (KitKat) or lower go through Camera and newer ones through
            // openCamera; mIntersterialAd_showing is set to true first and back to false if either
            // call throws.
            if (activity.sdkVersion <= Build.VERSION_CODES.KITKAT) {
                System.out.println("AAAAAAAAAAAAAAAAAAAA  entered 1");
                activity.Camera(v);
            } else {
                activity.openCamera(v);
            }
        } catch (Exception e) {
            MyApplicationClass.mIntersterialAd_showing = false;
        }
    }
}
