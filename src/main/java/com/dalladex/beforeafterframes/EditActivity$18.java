/*
 * Cancel handler for the source chooser. It hides chooseOptionLayout and scrollView and resets the
 * button colors, and it leaves selectedValue as the previous handler set it.
 */
package com.dalladex.beforeafterframes;

import android.view.View;

class EditActivity$18 implements android.view.View.OnClickListener {
    public final EditActivity activity;

    public EditActivity$18(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(View v) {
        if (EditActivity.getCurrentView(activity) != null) {
            EditActivity.getCurrentView(this.activity).setInEdit(false);
        }
        this.activity.chooseOptionLayout.setVisibility(View.INVISIBLE);
        this.activity.scrollView.setVisibility(View.INVISIBLE);
        this.activity.colorsUnselected();
    }
}
