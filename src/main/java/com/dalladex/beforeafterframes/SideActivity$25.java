/*
 * Text-alignment button handler: after hiding the other scroll views and resetting the sub-button
 * colours, it toggles textformatscrollview, but only when a text sticker exists; otherwise a toast
 * asks the user to add one.
 */
package com.dalladex.beforeafterframes;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class SideActivity$25 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$25(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ScrollViewInvisible();
        activity.ColorChangeSubButtons();
        if (activity.textView == null) {
            Toast.makeText(activity, "Please add font", Toast.LENGTH_SHORT).show();
        } else {
            // Only the opening path lights the align icon and text; the closing path just hides
            // the panel and changes no colours here.
            if (activity.textformatscrollview.getVisibility() == View.INVISIBLE) {
                activity.textalign.setColorFilter(ContextCompat.getColor(activity, R.color.selected_color), android.graphics.PorterDuff.Mode.SRC_IN);
                activity.textalign_text.setTextColor(activity.getResources().getColor(R.color.selected_color));
                activity.textformatscrollview.setVisibility(View.VISIBLE);
            } else {
                activity.textformatscrollview.setVisibility(View.INVISIBLE);
            }
        }

    }
}
