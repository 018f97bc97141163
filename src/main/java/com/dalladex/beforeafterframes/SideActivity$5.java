/*
 * Targets the top image. It hides the current text sticker's controls, shows the choose-option
 * layout, closes the text panels and resets the text-sticker button to the default colour.
 * selectedName becomes "Top", and SideActivity$6 does the same for "Bottom".
 */
package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

class SideActivity$5 implements View.OnClickListener {
    public final SideActivity activity;

    @Override
    public void onClick(View view) {
        if (activity.textView != null) {
            activity.textView.setControlItemsHidden(true);
        }
        activity.chooseOptionLayout.setVisibility(View.VISIBLE);
        activity.ScrollViewInvisible();
        activity.textscrollview.setVisibility(View.INVISIBLE);
        SideActivity.textsticker.setColorFilter(ContextCompat.getColor(activity, R.color.defalut_color), PorterDuff.Mode.SRC_IN);
        SideActivity.textstickerText.setTextColor(ContextCompat.getColor(activity, R.color.defalut_color));
        activity.selectedName = "Top";
    }

    public SideActivity$5(SideActivity activity) {
        this.activity = activity;
    }
}
