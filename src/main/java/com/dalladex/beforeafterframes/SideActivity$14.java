/*
 * Handler that targets the bottom half: it hides the add-type panel and the text tools, puts the
 * text sticker button back to the default colour and opens chooseOptionLayout.
 */
package com.dalladex.beforeafterframes;

import android.view.View;

import androidx.core.content.ContextCompat;

class SideActivity$14 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$14(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addTypeLayout.setVisibility(View.INVISIBLE);
        activity.chooseOptionLayout.setVisibility(View.VISIBLE);
        activity.ScrollViewInvisible();
        activity.textscrollview.setVisibility(View.INVISIBLE);
        SideActivity.textsticker.setColorFilter(ContextCompat.getColor(activity, R.color.defalut_color), android.graphics.PorterDuff.Mode.SRC_IN);
        SideActivity.textstickerText.setTextColor(activity.getResources().getColor(R.color.defalut_color));
        activity.chooseOptionLayout.setVisibility(View.VISIBLE);
        // The camera and gallery handlers copy this "Bottom" into finalName and the selected_image
        // preference; the crop handler reads it back, and any value other than "Top" updates the
        // second half.
        activity.selectedName = "Bottom";
    }
}
