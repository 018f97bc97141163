package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class SideActivity$26 implements View.OnClickListener {
    public final SideActivity this$0;

    @Override
    public void onClick(View view) {
        // These two reset calls run on every tap, even when no text sticker exists yet.
        this.this$0.ScrollViewInvisible();
        this.this$0.ColorChangeSubButtons();
        if (this.this$0.textView == null) {
            Toast.makeText(this.this$0, "Please add font", 0).show();
        } else if (this.this$0.textcolorscrollview.getVisibility() == 4) {
            this.this$0.textcolor.setColorFilter(ContextCompat.getColor(this.this$0, R.color.selected_color), PorterDuff.Mode.SRC_IN);
            this.this$0.textcolor_text.setTextColor(ContextCompat.getColor(this.this$0, R.color.selected_color));
            this.this$0.textcolorscrollview.setVisibility(0);
        } else {
            this.this$0.textcolorscrollview.setVisibility(4);
        }
    }

    public SideActivity$26(SideActivity this$0) {
        this.this$0 = this$0;
    }
}
