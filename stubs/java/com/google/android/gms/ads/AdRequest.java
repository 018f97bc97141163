// Plain stand-in for the Google Mobile Ads SDK class of this name; it serves no ad. Only the
// members the app calls. Every load reports a failure to its callback, posted on the main looper.
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code the real SDK gives when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
