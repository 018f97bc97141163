package androidx.drawerlayout.widget;

import android.Manifest;
import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The storage permission checks MainActivity makes: each returns PackageManager.PERMISSION_GRANTED
 * or PERMISSION_DENIED for the context.
 */
public class a_2 {

    public static int e(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static int C(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
