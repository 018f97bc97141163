/*
 * Interstitial callback: on a click, on dismissal or on a failure to show, it hides
 * lottieAdLayout; on dismissal or failure it also clears mIntersterialAd_showing and constructs a
 * new FullScreenAds for the activity.
 */
package com.dalladex.beforeafterframes;

import android.view.View;

import com.dalladex.beforeafterframes.AdClasses.FullScreenAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class SideActivity$2 extends FullScreenContentCallback {
    public final SideActivity activity;

    public SideActivity$2(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        activity.lottieAdLayout.setVisibility(View.INVISIBLE);
        super.onAdClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.lottieAdLayout.setVisibility(View.INVISIBLE);
        new FullScreenAds(activity);
        MyApplicationClass.mIntersterialAd_showing = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplicationClass.mIntersterialAd_showing = false;
        activity.lottieAdLayout.setVisibility(View.INVISIBLE);
        new FullScreenAds(activity);
    }

    /**
     * Nothing is needed here; the runnable that calls show has already set mIntersterialAd_showing
     * to true.
     */
    @Override
    public void onAdShowedFullScreenContent() {
    }
}
