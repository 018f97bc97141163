package com.dalladex.beforeafterframes;

import android.os.Handler;
import android.view.View;

class SideActivity$7 implements View.OnClickListener {
    public final SideActivity this$0;

    @Override
    public void onClick(View view) {
        androidx.activity.result.a_2.z(this.this$0, R.color.text_select, this.this$0.back_arrow);
        this.this$0.backText.setTextColor(this.this$0.getResources().getColor(R.color.text_select));
        // The back button shows the selected colour and reverts after 200 ms. The exit layout
        // appears at once, without waiting for the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                androidx.activity.result.a_2.z(SideActivity$7.this.this$0, R.color.buttontext, SideActivity$7.this.this$0.back_arrow);
                androidx.activity.result.a_2.A(SideActivity$7.this.this$0, R.color.buttontext, SideActivity$7.this.this$0.backText);
            }
        }, 200);
        this.this$0.exitLayout.setVisibility(0);
    }

    public SideActivity$7(SideActivity this$0) {
        this.this$0 = this$0;
    }
}
