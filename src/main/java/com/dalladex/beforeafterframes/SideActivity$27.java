/*
 * Opens or closes the text-size seek bar when its button is tapped, after calling
 * ScrollViewInvisible and ColorChangeSubButtons. Without a text sticker only a toast appears;
 * opening tints the icon and label in the selected colour.
 */
package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class SideActivity$27 implements View.OnClickListener {
    public final SideActivity activity;

    @Override
    public void onClick(View view) {
        activity.ScrollViewInvisible();
        activity.ColorChangeSubButtons();
        if (activity.textView == null) {
            Toast.makeText(activity, "Please add font", Toast.LENGTH_SHORT).show();
        } else if (activity.textsizeseekbar.getVisibility() == View.INVISIBLE) {
            activity.textsizeseekbar.setVisibility(View.VISIBLE);
            activity.textsize.setColorFilter(ContextCompat.getColor(activity, R.color.selected_color), PorterDuff.Mode.SRC_IN);
            activity.textsize_text.setTextColor(ContextCompat.getColor(activity, R.color.selected_color));
        } else if (activity.textsizeseekbar.getVisibility() == View.VISIBLE) {
            activity.textsizeseekbar.setVisibility(View.INVISIBLE);
        }
    }

    public SideActivity$27(SideActivity activity) {
        this.activity = activity;
    }
}
