/*
 * Runs the consent flow when built. It asks the UMP SDK for a fresh consent status and lets the
 * SDK show its form when one is needed. Then, whether that worked or failed, it calls saveConsent,
 * which writes canRequestAds to the "consent" preference and, when that is true, starts the first
 * interstitial load through FullScreenAds. Each new instance sets the two static fields, and code
 * elsewhere reads them, so checkForConsent and the privacy form's dismiss handling rely on a
 * constructor having run first.
 */
package com.dalladex.beforeafterframes.AdClasses;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dalladex.beforeafterframes.ConsentDismissListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers the user's ad consent through the User Messaging Platform. Once ads may be requested,
 * "consent" is stored as true in sharedPreferences_consent (read by the screens that show an
 * interstitial) and the first interstitial is loaded.
 */
public class AdmobConsent {
    /**
     * Shared with the privacy-form dismiss handling, which reads canRequestAds from it; every new
     * instance replaces it.
     */
    public static ConsentInformation consentInformation;
    public static SharedPreferences sharedPreferences_consent;
    public Activity activity;

    public AdmobConsent(Activity activity) {
        this.activity = activity;
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // The "consent_prefs" file holds the single "consent" flag that saveConsent writes.
        sharedPreferences_consent = activity.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE);

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(activity, params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // When no form is required, the SDK calls the dismiss listener at once
                        // with no error, so saveConsent runs on this path either way.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(AdmobConsent.this.activity,
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(FormError formError) {
                                        if (formError != null) {
                                            Log.w("AdmobConsent", formError.getMessage());
                                        }
                                        saveConsent();
                                    }
                                });
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        Log.w("AdmobConsent", formError.getMessage());
                        // Still saves, so the stored flag follows canRequestAds even when the
                        // update request fails.
                        saveConsent();
                    }
                });
    }

    // Stores whether ads may be requested and, if so, loads the first interstitial.
    private void saveConsent() {
        boolean canRequestAds = consentInformation.canRequestAds();
        sharedPreferences_consent.edit().putBoolean("consent", canRequestAds).apply();
        if (canRequestAds) {
            new FullScreenAds(activity);
        }
    }

    /** Shows the privacy options form, whose dismissal is handled by ConsentDismissListener. */
    public void checkForConsent() {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, new ConsentDismissListener());
    }
}
