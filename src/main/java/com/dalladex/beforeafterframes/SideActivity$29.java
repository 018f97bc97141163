package com.dalladex.beforeafterframes;

import android.view.View;
import android.widget.Toast;

class SideActivity$29 implements View.OnClickListener {
    public final SideActivity this$0;

    @Override
    public void onClick(View view) {
        this.this$0.ScrollViewInvisible();
        this.this$0.ColorChangeSubButtons();
        if (this.this$0.textView == null) {
            Toast.makeText(this.this$0, "Please add font", 0).show();
        } else if (this.this$0.textfontscrollview.getVisibility() == 4) {
            androidx.activity.result.a_2.z(this.this$0, R.color.selected_color, this.this$0.textfont);
            androidx.activity.result.a_2.A(this.this$0, R.color.selected_color, this.this$0.textfont_text);
            this.this$0.textfontscrollview.setVisibility(0);
        } else {
            this.this$0.textfontscrollview.setVisibility(4);
        }
    }

    public SideActivity$29(SideActivity this$0) {
        this.this$0 = this$0;
    }
}
