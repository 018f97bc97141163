/*
 * Hides the exit prompt layout, then finishes the activity; SideActivity$4 only hides the prompt.
 */
package com.dalladex.beforeafterframes;

import android.view.View;

class SideActivity$3 implements View.OnClickListener {
    public final SideActivity activity;

    @Override
    public void onClick(View view) {
        activity.exitLayout.setVisibility(View.INVISIBLE);
        activity.finish();
    }

    public SideActivity$3(SideActivity activity) {
        this.activity = activity;
    }
}
