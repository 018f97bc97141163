package com.dalladex.beforeafterframes;

import android.content.Intent;

class EditActivity$33$1 implements Runnable {
    public final EditActivity$33 this$1;

    public EditActivity$33$1(EditActivity$33 editActivity) {
        this.this$1 = editActivity;
    }

    @Override
    public void run() {
        // If the app went to the background, SavedWorkActivity is not opened and only the dialog
        // is dismissed.
        if (this.this$1.activity.isApplicationSentToBackground(this.this$1.activity)) {
            this.this$1.activity.colorsUnselected();
            this.this$1.val$dialog.dismiss();
            return;
        }
        Intent intent = new Intent(this.this$1.activity, SavedWorkActivity.class);
        intent.putExtra("imageToShare-uri", this.this$1.activity.savedUri.toString());
        // An existing SavedWorkActivity is brought forward instead of stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.this$1.activity.startActivity(intent);
        this.this$1.val$dialog.dismiss();
        this.this$1.activity.colorsUnselected();
    }
}
