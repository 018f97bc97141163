/*
 * Toggles the texture panel (scrollView) with a slide animation. Every tap hides the sticker
 * controls and the add and effect layouts, and calls the activity's panel and colour resets. It
 * then tints the texture icon and label before deciding whether to open or close.
 */
package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

class SideActivity$9 implements View.OnClickListener {
    public final SideActivity activity;

    @Override
    public void onClick(View view) {
        if (activity.textView != null) {
            activity.textView.setControlItemsHidden(true);
        }
        activity.addTypeLayout.setVisibility(View.INVISIBLE);
        activity.effectTypeLayout.setVisibility(View.INVISIBLE);
        activity.invisibleScrollView();
        activity.setInVisibilityTextViewRelated();
        activity.colorsUnselected();
        activity.texture.setColorFilter(ContextCompat.getColor(activity, R.color.text_select), PorterDuff.Mode.SRC_IN);
        activity.Texturetext.setTextColor(ContextCompat.getColor(activity, R.color.text_select));
        // A visible panel slides down with bottom_down; an invisible or GONE one slides up with
        // bottom_up, so a GONE panel opens.
        if (activity.scrollView.getVisibility() == View.VISIBLE) {
            activity.scrollView.setVisibility(View.INVISIBLE);
            activity.scrollView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_down));
            // Called again after the tint above, so the closing path ends with colorsUnselected as
            // its last step.
            activity.colorsUnselected();
        } else {
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.scrollView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_up));
        }
    }

    public SideActivity$9(SideActivity activity) {
        this.activity = activity;
    }
}
