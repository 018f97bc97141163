package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

class SideActivity$9 implements View.OnClickListener {
    public final SideActivity this$0;

    @Override
    public void onClick(View view) {
        if (this.this$0.textView != null) {
            this.this$0.textView.setControlItemsHidden(true);
        }
        // Other panels and the sticker controls close first, so only the texture panel can be
        // open.
        this.this$0.add_type_layout.setVisibility(4);
        this.this$0.effectTypeLayout.setVisibility(4);
        this.this$0.invisibleScrollView();
        this.this$0.setInVisibilityTextViewRelated();
        this.this$0.colorsUnselected();
        this.this$0.texture.setColorFilter(ContextCompat.getColor(this.this$0, R.color.text_select), PorterDuff.Mode.SRC_IN);
        this.this$0.Texturetext.setTextColor(ContextCompat.getColor(this.this$0, R.color.text_select));
        // If the panel is visible, it slides down and all highlights clear, including the one just
        // set. Otherwise it slides up into view.
        if (this.this$0.scrollView.getVisibility() == 0) {
            this.this$0.scrollView.setVisibility(4);
            this.this$0.scrollView.startAnimation(AnimationUtils.loadAnimation(this.this$0, R.anim.bottom_down));
            this.this$0.colorsUnselected();
        } else {
            this.this$0.scrollView.setVisibility(0);
            this.this$0.scrollView.startAnimation(AnimationUtils.loadAnimation(this.this$0, R.anim.bottom_up));
        }
    }

    public SideActivity$9(SideActivity this$0) {
        this.this$0 = this$0;
    }
}
