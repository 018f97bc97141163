/*
 * Applies the size seek bar's value directly as the text size of the current text sticker, for
 * user drags only.
 */
package com.dalladex.beforeafterframes;

import android.widget.SeekBar;
import android.widget.Toast;

class SideActivity$31 implements SeekBar.OnSeekBarChangeListener {
    public final SideActivity activity;

    public SideActivity$31(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A setProgress from the code (a new or re-selected sticker) leaves the text size as it is.
        if (!fromUser) {
            return;
        }
        // Read once into a local so the null check and the setTextSize call use the same sticker.
        StickerTextView textView = activity.textView;
        if (textView == null) {
            activity.ScrollViewInvisible();
            activity.ColorChangeSubButtons();
            Toast.makeText(activity, "Please add font", Toast.LENGTH_SHORT).show();
            return;
        }
        // The raw progress is the size: progress 24 gives setTextSize(24), and progress 0 passes
        // 0.
        textView.setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
