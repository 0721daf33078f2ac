// Stand-in for the UMP consent SDK's ConsentForm (not served).
package com.google.android.ump;

/**
 * Has no show method, unlike the SDK's ConsentForm.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
