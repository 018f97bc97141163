package com.dalladex.beforeafterframes;

import android.view.MotionEvent;
import android.view.View;

class SideActivity$8 implements View.OnTouchListener {
    public final SideActivity this$0;

    public SideActivity$8(SideActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch with a sticker present deselects it and closes every panel.
        if (this.this$0.textView != null) {
            this.this$0.textView.setControlItemsHidden(true);
            this.this$0.colorsUnselected();
            this.this$0.add_type_layout.setVisibility(4);
            this.this$0.effectTypeLayout.setVisibility(4);
            this.this$0.scrollView.setVisibility(4);
            this.this$0.ScrollViewInvisible();
            this.this$0.ColorChangeSubButtons();
            this.this$0.setInVisibilityTextViewRelated();
        }
        // Returns true in all cases, so the touch is consumed even when nothing was reset.
        return true;
    }
}
