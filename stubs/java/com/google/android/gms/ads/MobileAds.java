// Plain stand-in for the Google Mobile Ads SDK class of this name; it serves no ad. Only the
// members the app calls. Every load reports a failure to its callback, posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    /** Reports the (empty) initialization as complete on the main looper. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The status has no adapter entries in this stub, while the SDK's status maps each
                // adapter's state.
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }
}
