/*
 * Handler that asks where the top image should come from. It hides the add and scroll panels,
 * slides chooseLayout up inside chooseOptionLayout, and sets selectedValue to "Top", which the
 * camera and gallery handlers then store under "selected_image".
 */
package com.dalladex.beforeafterframes;

import android.view.View;
import android.view.animation.AnimationUtils;

class EditActivity$16 implements android.view.View.OnClickListener {
    public final EditActivity activity;

    public EditActivity$16(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View v) {
        if (EditActivity.getCurrentView(activity) != null) {
            EditActivity.getCurrentView(this.activity).setInEdit(false);
        }
        this.activity.addTypeLayout.setVisibility(View.INVISIBLE);
        this.activity.scrollView.setVisibility(View.INVISIBLE);
        this.activity.chooseOptionLayout.setVisibility(View.VISIBLE);
        this.activity.chooseLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_up));
        this.activity.selectedValue = "Top";
    }
}
