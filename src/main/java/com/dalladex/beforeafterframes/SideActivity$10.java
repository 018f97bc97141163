/*
 * Save button handler that closes the open editing panels and scroll views, hides the current text
 * sticker's controls and resets the tool button colours before it tries to save.
 */
package com.dalladex.beforeafterframes;

import android.view.View;
import android.widget.Toast;

class SideActivity$10 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$10(SideActivity activity) {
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
        activity.addTypeLayout.setVisibility(View.INVISIBLE);
        activity.effectTypeLayout.setVisibility(View.INVISIBLE);
        activity.scrollView.setVisibility(View.INVISIBLE);
        // Saving needs both halves: if either the first or the second image view has no drawable,
        // a toast is shown and saveImage is not called.
        if (activity.firstImageView.getDrawable() == null || activity.secondImageView.getDrawable() == null) {
            Toast.makeText(activity, "Add Images to save", Toast.LENGTH_SHORT).show();
        } else {
            activity.saveImage(v);
        }
    }
}
