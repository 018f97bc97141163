/*
 * Save button handler. It hides the four option panels and resets colors, then calls saveImage
 * only when both image slots hold a drawable. Otherwise it shows a short toast and stops.
 */
package com.dalladex.beforeafterframes;

import android.view.View;
import android.widget.Toast;

class EditActivity$15 implements android.view.View.OnClickListener {
    public final EditActivity activity;
    
    public EditActivity$15(EditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.effectTypeLayout.setVisibility(View.INVISIBLE);
        activity.scrollView.setVisibility(View.INVISIBLE);
        activity.addTypeLayout.setVisibility(View.INVISIBLE);
        activity.flipTypeLayout.setVisibility(View.INVISIBLE);
        activity.colorsUnselected();
        if (EditActivity.getCurrentView(activity) != null) {
            EditActivity.getCurrentView(this.activity).setInEdit(false);
        }
        // One empty slot is enough to block saving, because both the top and the bottom image are
        // needed.
        if (activity.leftImage.getDrawable() == null || activity.rightImage.getDrawable() == null) {
            Toast.makeText(activity, "Add Images to save", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.saveImage(v);
    }
}
