/*
 * Confirm-exit handler. It hides exitShareLayout and then calls finish, so EditActivity closes
 * after the panel is hidden.
 */
package com.dalladex.beforeafterframes;

import android.view.View;

class EditActivity$2 implements android.view.View.OnClickListener {
    public final EditActivity activity;
    
    public EditActivity$2(EditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.exitShareLayout.setVisibility(View.INVISIBLE);
        activity.finish();
    }
}
