/*
 * Opens or closes the text-colour panel when its button is tapped. Each tap first calls
 * ScrollViewInvisible and ColorChangeSubButtons. With no text sticker only a toast appears;
 * otherwise a hidden panel opens, with its icon and label tinted in the selected colour.
 */
package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class SideActivity$26 implements View.OnClickListener {
    public final SideActivity activity;

    @Override
    public void onClick(View view) {
        activity.ScrollViewInvisible();
        activity.ColorChangeSubButtons();
        if (activity.textView == null) {
            Toast.makeText(activity, "Please add font", Toast.LENGTH_SHORT).show();
        } else if (activity.textcolorscrollview.getVisibility() == View.INVISIBLE) {
            activity.textcolor.setColorFilter(ContextCompat.getColor(activity, R.color.selected_color), PorterDuff.Mode.SRC_IN);
            activity.textcolor_text.setTextColor(ContextCompat.getColor(activity, R.color.selected_color));
            activity.textcolorscrollview.setVisibility(View.VISIBLE);
        } else {
            // Reached when the panel is visible or GONE, and both cases end INVISIBLE.
            activity.textcolorscrollview.setVisibility(View.INVISIBLE);
        }
    }

    public SideActivity$26(SideActivity activity) {
        this.activity = activity;
    }
}
