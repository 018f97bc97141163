/*
 * Gallery option handler: it copies selectedName into finalName and, through a synchronous commit,
 * into the selected_image preference, then closes the option layout and opens the gallery.
 */
package com.dalladex.beforeafterframes;

import android.content.SharedPreferences;
import android.view.View;

class SideActivity$20 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$20(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseOptionLayout.setVisibility(View.INVISIBLE);
        activity.finalName = activity.selectedName;
        SharedPreferences.Editor editor = activity.sharedPreferences.edit();
        editor.putString("selected_image", activity.selectedName);
        editor.commit();
        // mIntersterialAd_showing is set to true before openGallery and goes back to false only if
        // openGallery throws.
        try {
            MyApplicationClass.mIntersterialAd_showing = true;
            activity.openGallery(v);
        } catch (Exception e) {
            MyApplicationClass.mIntersterialAd_showing = false;
        }
    }
}
