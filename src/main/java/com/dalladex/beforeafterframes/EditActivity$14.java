/*
 * Click handler for the add-images button. It colors that button and its label text_select and
 * hides the effect, scroll and flip panels. It then toggles addTypeLayout, sliding it in with
 * bottom_up when it is not visible and out with bottom_down when it is.
 */
package com.dalladex.beforeafterframes;

import android.view.View;
import android.view.animation.AnimationUtils;

class EditActivity$14 implements android.view.View.OnClickListener {
    public final EditActivity activity;

    public EditActivity$14(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.scrollOnRelease = false;
        if (EditActivity.getCurrentView(activity) != null) {
            EditActivity.getCurrentView(this.activity).setInEdit(false);
        }
        // colorsUnselected is called before the highlight is applied, and it is called again when
        // the panel closes.
        this.activity.colorsUnselected();
        this.activity.addImagesButton.setBackgroundColor(activity.getResources().getColor(R.color.text_select));
        this.activity.addImagesText.setTextColor(activity.getResources().getColor(R.color.text_select));
        this.activity.effectTypeLayout.setVisibility(View.INVISIBLE);
        this.activity.scrollView.setVisibility(View.INVISIBLE);
        this.activity.flipTypeLayout.setVisibility(View.INVISIBLE);
        // A panel that is INVISIBLE or GONE counts as closed and gets opened, and the early return
        // keeps the same tap from closing it again.
        if (this.activity.addTypeLayout.getVisibility() != View.VISIBLE) {
            this.activity.addTypeLayout.setVisibility(View.VISIBLE);
            this.activity.addTypeLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_up));
            return;
        }
        this.activity.addTypeLayout.setVisibility(View.INVISIBLE);
        this.activity.addTypeLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_down));
        this.activity.colorsUnselected();
    }
}
