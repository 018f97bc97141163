package com.dalladex.beforeafterframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

class SideActivity$37 implements Runnable {
    public final SideActivity this$0;
    public final Bitmap val$bitmap;
    public final ProgressDialog val$dialog;

    public SideActivity$37(SideActivity this$0, Bitmap bitmap, ProgressDialog progressDialog) {
        this.this$0 = this$0;
        this.val$bitmap = bitmap;
        this.val$dialog = progressDialog;
    }

    /**
     * The save runs on whatever thread executes this. Views and the dialog are touched only
     * through runOnUiThread.
     */
    @Override
    public void run() {
        // savedImageUri is assigned before the UI runnable that reads it is posted.
        this.this$0.savedImageUri = this.this$0.saveBitmap(this.val$bitmap);
        this.this$0.runOnUiThread(new SideActivity$37$1(this));
    }
}
