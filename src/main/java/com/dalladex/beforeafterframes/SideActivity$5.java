package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

class SideActivity$5 implements View.OnClickListener {
    public final SideActivity this$0;

    @Override
    public void onClick(View view) {
        if (this.this$0.textView != null) {
            this.this$0.textView.setControlItemsHidden(true);
        }
        // Opens the sticker choice and resets the text button colour. Later actions then target
        // "Top".
        this.this$0.choose_option.setVisibility(0);
        this.this$0.ScrollViewInvisible();
        this.this$0.textscrollview.setVisibility(4);
        SideActivity.textsticker.setColorFilter(ContextCompat.getColor(this.this$0, R.color.defalut_color), PorterDuff.Mode.SRC_IN);
        SideActivity.textstickerText.setTextColor(ContextCompat.getColor(this.this$0, R.color.defalut_color));
        this.this$0.selectedName = "Top";
    }

    public SideActivity$5(SideActivity this$0) {
        this.this$0 = this$0;
    }
}
