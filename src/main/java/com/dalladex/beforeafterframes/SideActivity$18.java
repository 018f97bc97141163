/*
 * Closes chooseOptionLayout without picking an image source and resets every tool button to its
 * unselected colour.
 */
package com.dalladex.beforeafterframes;

import android.view.View;

class SideActivity$18 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$18(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseOptionLayout.setVisibility(View.INVISIBLE);
        activity.colorsUnselected();
    }
}
