package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

class SideActivity$6 implements View.OnClickListener {
    public final SideActivity this$0;

    @Override
    public void onClick(View view) {
        if (this.this$0.textView != null) {
            this.this$0.textView.setControlItemsHidden(true);
        }
        // This mirrors the top handler but targets "Bottom". Here the scroll reset runs after the
        // visibility changes rather than before.
        this.this$0.choose_option.setVisibility(0);
        this.this$0.textscrollview.setVisibility(4);
        SideActivity.textsticker.setColorFilter(ContextCompat.getColor(this.this$0, R.color.defalut_color), PorterDuff.Mode.SRC_IN);
        SideActivity.textstickerText.setTextColor(this.this$0.getResources().getColor(R.color.defalut_color));
        this.this$0.ScrollViewInvisible();
        this.this$0.selectedName = "Bottom";
    }

    public SideActivity$6(SideActivity this$0) {
        this.this$0 = this$0;
    }
}
