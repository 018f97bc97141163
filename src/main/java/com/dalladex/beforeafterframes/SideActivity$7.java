package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

class SideActivity$7 implements View.OnClickListener {
    public final SideActivity this$0;

    @Override
    public void onClick(View view) {
        this.this$0.back_arrow.setColorFilter(ContextCompat.getColor(this.this$0, R.color.text_select), PorterDuff.Mode.SRC_IN);
        this.this$0.backText.setTextColor(this.this$0.getResources().getColor(R.color.text_select));
        // The back button shows the selected colour and reverts after 200 ms. The exit layout
        // appears at once, without waiting for the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SideActivity$7.this.this$0.back_arrow.setColorFilter(ContextCompat.getColor(SideActivity$7.this.this$0, R.color.buttontext), PorterDuff.Mode.SRC_IN);
                SideActivity$7.this.this$0.backText.setTextColor(ContextCompat.getColor(SideActivity$7.this.this$0, R.color.buttontext));
            }
        }, 200);
        this.this$0.exitLayout.setVisibility(0);
    }

    public SideActivity$7(SideActivity this$0) {
        this.this$0 = this$0;
    }
}
