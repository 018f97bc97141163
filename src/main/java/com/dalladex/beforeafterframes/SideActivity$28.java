/*
 * Opens or closes the shadow controls, a colour panel and a width seek bar, together when the
 * shadow button is tapped. ScrollViewInvisible and ColorChangeSubButtons run first on every tap,
 * and with no text sticker only a toast appears.
 */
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
            Toast.makeText(activity, "Please add font", Toast.LENGTH_SHORT).show();
        } else if (activity.shadow_colors_scrollview.getVisibility() == View.INVISIBLE) {
            activity.text_shadow.setColorFilter(ContextCompat.getColor(activity, R.color.selected_color), PorterDuff.Mode.SRC_IN);
            activity.text_shadow_text.setTextColor(ContextCompat.getColor(activity, R.color.selected_color));
            activity.shadow_colors_scrollview.setVisibility(View.VISIBLE);
            activity.textshadowseekbar.setVisibility(View.VISIBLE);
        } else {
            activity.shadow_colors_scrollview.setVisibility(View.INVISIBLE);
            activity.textshadowseekbar.setVisibility(View.INVISIBLE);
        }
    }

    public SideActivity$28(SideActivity activity) {
        this.activity = activity;
    }
}
