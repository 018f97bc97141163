/*
 * Runnable that writes the given bitmap with saveBitmap and stores the returned Uri in savedUri.
 * It then posts EditActivity$33$1 to the UI thread, which uses that Uri and the dialog.
 */
package com.dalladex.beforeafterframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

class EditActivity$33 implements Runnable {
    public final EditActivity activity;
    public final Bitmap bitmap;
    public final ProgressDialog dialog;

    public EditActivity$33(EditActivity editActivity, Bitmap bitmap, ProgressDialog progressDialog) {
        this.activity = editActivity;
        this.bitmap = bitmap;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        activity.savedUri = activity.saveBitmap(bitmap);
        activity.runOnUiThread(new EditActivity$33$1(this));
    }
}
