/*
 * Media-scan callback that keeps the context and file given at construction and cleans up both
 * once the scan ends.
 */
package com.dalladex.beforeafterframes;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

class EditActivity$27 implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;
    public final File file;

    public EditActivity$27(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    // Removes the scanned media entry and then the file itself.
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // A null uri means the scan made no entry, so only the file is deleted, and the result of
        // File.delete is ignored.
        if (uri != null) {
            this.context.getContentResolver().delete(uri, null, null);
        }
        file.delete();
    }
}
