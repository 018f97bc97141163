/*
 * Passes each consent form dismissal, with its FormError, to the static
 * MainActivity$2.handleConsentFormDismissed method.
 */
package com.dalladex.beforeafterframes;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        MainActivity$2.handleConsentFormDismissed(formError);
    }
}
