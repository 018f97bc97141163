/*
 * Mirrors SideActivity$5 for the bottom image: the same layouts are shown and hidden and the
 * text-sticker button is reset. ScrollViewInvisible is called last instead of early, and
 * selectedName is set to "Bottom".
 */
package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

class SideActivity$6 implements View.OnClickListener {
    public final SideActivity activity;

    @Override
    public void onClick(View view) {
        // The text sticker, if any, loses its visible controls before the chooser opens.
        if (activity.textView != null) {
            activity.textView.setControlItemsHidden(true);
        }
        activity.chooseOptionLayout.setVisibility(View.VISIBLE);
        activity.textscrollview.setVisibility(View.INVISIBLE);
        SideActivity.textsticker.setColorFilter(ContextCompat.getColor(activity, R.color.defalut_color), PorterDuff.Mode.SRC_IN);
        SideActivity.textstickerText.setTextColor(activity.getResources().getColor(R.color.defalut_color));
        activity.ScrollViewInvisible();
        activity.selectedName = "Bottom";
    }

    public SideActivity$6(SideActivity activity) {
        this.activity = activity;
    }
}
