/*
 * Opens or closes the font panel for the current text sticker when its button is tapped, after
 * calling ScrollViewInvisible and ColorChangeSubButtons. Without a text sticker only a toast
 * appears; opening tints the font icon and label in the selected colour, and any other state hides
 * the panel.
 */
package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class SideActivity$29 implements View.OnClickListener {
    public final SideActivity activity;

    @Override
    public void onClick(View view) {
        activity.ScrollViewInvisible();
        activity.ColorChangeSubButtons();
        if (activity.textView == null) {
            Toast.makeText(activity, "Please add font", Toast.LENGTH_SHORT).show();
        } else if (activity.textfontscrollview.getVisibility() == View.INVISIBLE) {
            activity.textfont.setColorFilter(ContextCompat.getColor(activity, R.color.selected_color), PorterDuff.Mode.SRC_IN);
            activity.textfont_text.setTextColor(ContextCompat.getColor(activity, R.color.selected_color));
            activity.textfontscrollview.setVisibility(View.VISIBLE);
        } else {
            activity.textfontscrollview.setVisibility(View.INVISIBLE);
        }
    }

    public SideActivity$29(SideActivity activity) {
        this.activity = activity;
    }
}
