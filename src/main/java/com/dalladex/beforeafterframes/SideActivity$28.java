package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class SideActivity$28 implements View.OnClickListener {
    public final SideActivity activity;

    @Override
    public void onClick(View view) {
        activity.ScrollViewInvisible();
        activity.ColorChangeSubButtons();
        if (activity.textView == null) {
            Toast.makeText(activity, "Please add font", 0).show();
        } else if (activity.shadow_colors_scrollview.getVisibility() == 4) {
            activity.text_shadow.setColorFilter(ContextCompat.getColor(activity, R.color.selected_color), PorterDuff.Mode.SRC_IN);
            activity.text_shadow_text.setTextColor(ContextCompat.getColor(activity, R.color.selected_color));
            activity.shadow_colors_scrollview.setVisibility(0);
            activity.textshadowseekbar.setVisibility(0);
        } else {
            activity.shadow_colors_scrollview.setVisibility(4);
            activity.textshadowseekbar.setVisibility(4);
        }
    }

    public SideActivity$28(SideActivity activity) {
        this.activity = activity;
    }
}
