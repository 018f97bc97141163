package com.dalladex.beforeafterframes;

import android.view.View;

class SideActivity$4 implements View.OnClickListener {
    public final SideActivity this$0;

    @Override
    public void onClick(View view) {
        // This only hides the exit layout, and the activity stays open.
        this.this$0.exitLayout.setVisibility(4);
    }

    public SideActivity$4(SideActivity this$0) {
        this.this$0 = this$0;
    }
}
