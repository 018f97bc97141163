package com.dalladex.beforeafterframes;

import android.content.Intent;
import android.graphics.PorterDuff;

import androidx.core.content.ContextCompat;

class SideActivity$37$1 implements Runnable {
    public final SideActivity$37 this$1;

    @Override
    public void run() {
        // If the save failed or the app went to the background during it, the share screen is not
        // started. Only the button colour is restored and the dialog dismissed.
        if (this.this$1.activity.savedImageUri == null || this.this$1.activity.isApplicationSentToBackground(this.this$1.activity)) {
            this.this$1.activity.save.setColorFilter(ContextCompat.getColor(this.this$1.activity, R.color.buttontext), PorterDuff.Mode.SRC_IN);
            this.this$1.activity.saveText.setTextColor(ContextCompat.getColor(this.this$1.activity, R.color.buttontext));
            this.this$1.val$dialog.dismiss();
            return;
        }
        Intent intent = new Intent(this.this$1.activity, SavedWorkActivity.class);
        // savedImageUri is non-null here; a failed save returned above.
        intent.putExtra("imageToShare-uri", this.this$1.activity.savedImageUri.toString());
        // An existing SavedWorkActivity is brought forward rather than stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.this$1.activity.startActivity(intent);
        this.this$1.val$dialog.dismiss();
        this.this$1.activity.save.setColorFilter(ContextCompat.getColor(this.this$1.activity, R.color.buttontext), PorterDuff.Mode.SRC_IN);
        this.this$1.activity.saveText.setTextColor(ContextCompat.getColor(this.this$1.activity, R.color.buttontext));
    }

    public SideActivity$37$1(SideActivity$37 this$1) {
        this.this$1 = this$1;
    }
}
