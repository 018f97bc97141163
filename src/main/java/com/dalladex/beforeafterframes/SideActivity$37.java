/*
 * Saves the given bitmap and stores the returned URI on the activity. It then posts
 * SideActivity$37$1 to the UI thread, which dismisses the progress dialog and opens
 * SavedWorkActivity only when the URI is non-null and the app is in front.
 */
package com.dalladex.beforeafterframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

class SideActivity$37 implements Runnable {
    public final SideActivity activity;
    public final Bitmap val$bitmap;
    public final ProgressDialog val$dialog;

    public SideActivity$37(SideActivity activity, Bitmap bitmap, ProgressDialog progressDialog) {
        this.activity = activity;
        this.val$bitmap = bitmap;
        this.val$dialog = progressDialog;
    }

    @Override
    public void run() {
        activity.savedImageUri = activity.saveBitmap(this.val$bitmap);
        activity.runOnUiThread(new SideActivity$37$1(this));
    }
}
