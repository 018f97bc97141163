package com.dalladex.beforeafterframes;

import android.view.View;

class EditActivity$3 implements android.view.View.OnClickListener {
    public final EditActivity activity;
    
    public EditActivity$3(EditActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public void onClick(View v) {
        // Cancelling the exit layout hides it and keeps the activity open.
        activity.exitShareLayout.setVisibility(View.INVISIBLE);
    }
}
