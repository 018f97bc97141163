package com.dalladex.beforeafterframes;

import android.widget.SeekBar;
import android.widget.Toast;

class SideActivity$31 implements SeekBar.OnSeekBarChangeListener {
    public final SideActivity this$0;

    public SideActivity$31(SideActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A setProgress from the code (a new or re-selected sticker) leaves the text size as it is.
        if (!fromUser) {
            return;
        }
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        StickerTextView textView = this.this$0.textView;
        if (textView == null) {
            this.this$0.ScrollViewInvisible();
            this.this$0.ColorChangeSubButtons();
            Toast.makeText(this.this$0, "Please add font", 0).show();
            return;
        }
        // Progress is passed straight through, so progress 30 requests size 30.
        textView.setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
