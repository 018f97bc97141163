/*
 * Runnable that hides lottieAdLayout and, only while isApplicationSentToBackground(activity)
 * returns false, shows the loaded AdMob interstitial on the activity and sets
 * mIntersterialAd_showing to true; otherwise it only hides the layout.
 */
package com.dalladex.beforeafterframes;

import android.view.View;

import com.dalladex.beforeafterframes.AdClasses.FullScreenAds;

class SideActivity$1 implements Runnable {
    public final SideActivity activity;

    public SideActivity$1(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isApplicationSentToBackground(activity)) {
            activity.lottieAdLayout.setVisibility(View.INVISIBLE);
            FullScreenAds.interstitialAd_admob.show(activity);
            MyApplicationClass.mIntersterialAd_showing = true;
        } else {
            activity.lottieAdLayout.setVisibility(View.INVISIBLE);
        }
    }
}
