/*
 * Stay handler that hides exitShareLayout and keeps the activity open, unlike the exit handler,
 * which also calls finish.
 */
package com.dalladex.beforeafterframes;

import android.view.View;

class EditActivity$3 implements android.view.View.OnClickListener {
    public final EditActivity activity;
    
    public EditActivity$3(EditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.exitShareLayout.setVisibility(View.INVISIBLE);
    }
}
