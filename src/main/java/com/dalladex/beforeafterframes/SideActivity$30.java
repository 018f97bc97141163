/*
 * Applies the shadow seek bar's value as the text shadow width of the current text sticker.
 */
package com.dalladex.beforeafterframes;

import android.widget.SeekBar;
import android.widget.Toast;

class SideActivity$30 implements SeekBar.OnSeekBarChangeListener {
    public final SideActivity activity;

    public SideActivity$30(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Without a sticker, the two activity calls run and a toast is shown on every progress
        // change.
        if (activity.textView == null) {
            activity.ScrollViewInvisible();
            activity.ColorChangeSubButtons();
            Toast.makeText(activity, "Please add font", Toast.LENGTH_SHORT).show();
            return;
        }
        SideActivity.shadowWidth = progress;
        System.out.println(SideActivity.shadowWidth);
        // The current colour is read back from the view and passed in with the new width, so only
        // the width argument differs from the view's present values.
        SideActivity.selected_colorShadowColor = activity.textView.getShadowColor();
        activity.textView.setShadowColor(SideActivity.selected_colorShadowColor, SideActivity.shadowWidth);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
