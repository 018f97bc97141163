/*
 * Hides the exit prompt layout and leaves the activity running, unlike SideActivity$3, which also
 * finishes it.
 */
package com.dalladex.beforeafterframes;

import android.view.View;

class SideActivity$4 implements View.OnClickListener {
    public final SideActivity activity;

    @Override
    public void onClick(View view) {
        activity.exitLayout.setVisibility(View.INVISIBLE);
    }

    public SideActivity$4(SideActivity activity) {
        this.activity = activity;
    }
}
