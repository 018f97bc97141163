// Plain stand-in for the Google Mobile Ads SDK class of this name; it serves no ad. Only the
// members the app calls. Every load reports a failure to its callback, posted on the main looper.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
