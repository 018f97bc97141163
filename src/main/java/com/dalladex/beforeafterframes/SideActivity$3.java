package com.dalladex.beforeafterframes;

import android.view.View;

class SideActivity$3 implements View.OnClickListener {
    public final SideActivity this$0;

    @Override
    public void onClick(View view) {
        // The exit layout is hidden before the activity finishes.
        this.this$0.exitLayout.setVisibility(4);
        this.this$0.finish();
    }

    public SideActivity$3(SideActivity this$0) {
        this.this$0 = this$0;
    }
}
