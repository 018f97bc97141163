package com.dalladex.beforeafterframes;

import android.content.Intent;

class EditActivity$33$1 implements Runnable {
    public final EditActivity$33 saveTask;

    public EditActivity$33$1(EditActivity$33 saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        // If the app went to the background, SavedWorkActivity is not opened and only the dialog
        // is dismissed.
        if (this.saveTask.activity.isApplicationSentToBackground(this.saveTask.activity)) {
            this.saveTask.activity.colorsUnselected();
            this.saveTask.dialog.dismiss();
            return;
        }
        Intent intent = new Intent(this.saveTask.activity, SavedWorkActivity.class);
        intent.putExtra("imageToShare-uri", this.saveTask.activity.savedUri.toString());
        // An existing SavedWorkActivity is brought forward instead of stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.saveTask.activity.startActivity(intent);
        this.saveTask.dialog.dismiss();
        this.saveTask.activity.colorsUnselected();
    }
}
