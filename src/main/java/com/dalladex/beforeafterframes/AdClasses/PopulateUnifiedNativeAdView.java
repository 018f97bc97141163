/*
 * Takes an inflated ad_unified_layout view and a loaded ad. It registers the three asset views
 * with the NativeAdView and fills them, then attaches the ad last, so the registered views are in
 * place when the ad view receives the ad.
 */
package com.dalladex.beforeafterframes.AdClasses;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalladex.beforeafterframes.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binds a native ad's headline, body and call to action to the views of ad_unified_layout and
 * hands the ad to its NativeAdView.
 */
public class PopulateUnifiedNativeAdView {

    public PopulateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        // Registering the views tells the ad view which of its children show each asset.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);

        headline.setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift
            // between ads with and without a body.
            body.setVisibility(View.INVISIBLE);
        } else {
            body.setVisibility(View.VISIBLE);
            body.setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            callToAction.setVisibility(View.INVISIBLE);
        } else {
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setText(nativeAd.getCallToAction());
        }
        adView.setNativeAd(nativeAd);
    }
}
