package com.dalladex.beforeafterframes;

import android.view.View;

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
        androidx.activity.result.a_2.z(this.this$0, R.color.defalut_color, SideActivity.textsticker);
        androidx.activity.result.a_2.A(this.this$0, R.color.defalut_color, SideActivity.textstickerText);
        this.this$0.selectedName = "Top";
    }

    public SideActivity$5(SideActivity this$0) {
        this.this$0 = this$0;
    }
}
