package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class SideActivity$27 implements View.OnClickListener {
    public final SideActivity this$0;

    @Override
    public void onClick(View view) {
        this.this$0.ScrollViewInvisible();
        this.this$0.ColorChangeSubButtons();
        // Text size needs a sticker to act on, so without one this tap only shows the prompt.
        if (this.this$0.textView == null) {
            Toast.makeText(this.this$0, "Please add font", 0).show();
        } else if (this.this$0.textsizeseekbar.getVisibility() == 4) {
            this.this$0.textsizeseekbar.setVisibility(0);
            this.this$0.textsize.setColorFilter(ContextCompat.getColor(this.this$0, R.color.selected_color), PorterDuff.Mode.SRC_IN);
            this.this$0.textsize_text.setTextColor(ContextCompat.getColor(this.this$0, R.color.selected_color));
        } else if (this.this$0.textsizeseekbar.getVisibility() == 0) {
            this.this$0.textsizeseekbar.setVisibility(4);
        }
    }

    public SideActivity$27(SideActivity this$0) {
        this.this$0 = this$0;
    }
}
