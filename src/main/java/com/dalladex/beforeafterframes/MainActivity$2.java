/*
 * A static helper with no instances. It refreshes the stored "consent" flag after the privacy form
 * closes but, unlike AdmobConsent.saveConsent, loads no interstitial.
 */
package com.dalladex.beforeafterframes;

import android.util.Log;

import com.dalladex.beforeafterframes.AdClasses.AdmobConsent;
import com.google.android.ump.FormError;

/**
 * Handles the dismissal of the privacy options form that the home screen's privacy-consent button
 * opens (through AdmobConsent.checkForConsent and ConsentDismissListener): logs a form error and
 * stores whether ads may now be requested.
 */
final class MainActivity$2 {
    private MainActivity$2() {
    }

    static void handleConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w("MainActivity", formError.getMessage());
        }
        // AdmobConsent's constructor sets both static fields together, so when no AdmobConsent has
        // been built the flag is left as it was.
        if (AdmobConsent.sharedPreferences_consent != null) {
            AdmobConsent.sharedPreferences_consent.edit()
                    .putBoolean("consent", AdmobConsent.consentInformation.canRequestAds()).apply();
        }
    }
}
