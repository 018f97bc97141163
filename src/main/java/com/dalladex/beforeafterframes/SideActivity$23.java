/*
 * Add-image button handler: it hides the current text sticker's controls and the other panels,
 * lights the add button and toggles addTypeLayout, sliding it down out of view when it is visible
 * and up into view otherwise.
 */
package com.dalladex.beforeafterframes;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

class SideActivity$23 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$23(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.textView != null) {
            activity.textView.setControlItemsHidden(true);
        }
        activity.invisibleScrollView();
        activity.setInVisibilityTextViewRelated();
        activity.colorsUnselected();
        activity.addimages.setColorFilter(ContextCompat.getColor(activity, R.color.text_select), android.graphics.PorterDuff.Mode.SRC_IN);
        activity.addImageText.setTextColor(activity.getResources().getColor(R.color.text_select));
        activity.effectTypeLayout.setVisibility(View.INVISIBLE);
        activity.scrollView.setVisibility(View.INVISIBLE);
        // Closing also calls colorsUnselected, which undoes the highlight set just above, so the
        // add button stays lit only while its panel is open.
        if (activity.addTypeLayout.getVisibility() == View.VISIBLE) {
            activity.addTypeLayout.setVisibility(View.INVISIBLE);
            Animation slideDown = AnimationUtils.loadAnimation(activity, R.anim.bottom_down);
            activity.addTypeLayout.startAnimation(slideDown);
            activity.colorsUnselected();
        } else {
            activity.addTypeLayout.setVisibility(View.VISIBLE);
            Animation bottomUp = AnimationUtils.loadAnimation(activity,
                    R.anim.bottom_up);
            activity.addTypeLayout.startAnimation(bottomUp);
        }
    }
}
