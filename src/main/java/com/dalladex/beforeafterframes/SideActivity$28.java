package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class SideActivity$28 implements View.OnClickListener {
    public final SideActivity this$0;

    @Override
    public void onClick(View view) {
        this.this$0.ScrollViewInvisible();
        this.this$0.ColorChangeSubButtons();
        if (this.this$0.textView == null) {
            Toast.makeText(this.this$0, "Please add font", 0).show();
        } else if (this.this$0.shadow_colors_scrollview.getVisibility() == 4) {
            this.this$0.text_shadow.setColorFilter(ContextCompat.getColor(this.this$0, R.color.selected_color), PorterDuff.Mode.SRC_IN);
            this.this$0.text_shadow_text.setTextColor(ContextCompat.getColor(this.this$0, R.color.selected_color));
            this.this$0.shadow_colors_scrollview.setVisibility(0);
            this.this$0.textshadowseekbar.setVisibility(0);
        } else {
            this.this$0.shadow_colors_scrollview.setVisibility(4);
            this.this$0.textshadowseekbar.setVisibility(4);
        }
    }

    public SideActivity$28(SideActivity this$0) {
        this.this$0 = this$0;
    }
}
