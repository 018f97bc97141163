/*
 * Starting a load clears interstitialAd_admob; the load callback then fills it with the new ad, or
 * leaves it null on failure. Callers test the static field for null before showing, and the ad
 * unit comes from the interstitialad string resource.
 */
package com.dalladex.beforeafterframes.AdClasses;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalladex.beforeafterframes.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads an interstitial into interstitialAd_admob. An interstitial is shown once, so the screens
 * build a new FullScreenAds after each one; the field is null until the new one has loaded.
 */
public class FullScreenAds {
    public static InterstitialAd interstitialAd_admob;

    public FullScreenAds(Activity activity) {
        // Cleared first, so a screen that reads the field during the load finds no ad rather than
        // the one already shown.
        interstitialAd_admob = null;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.interstitialad), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitialAd_admob = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Left null, so no ad is shown until another FullScreenAds is built.
                        interstitialAd_admob = null;
                        Log.d("FullScreenAds", loadAdError.toString());
                    }
                });
    }
}
