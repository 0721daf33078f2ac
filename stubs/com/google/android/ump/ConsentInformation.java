// Stand-in for the UMP consent SDK's ConsentInformation (not served): the info update succeeds at
// once, no form is required and ads may be requested.
package com.google.android.ump;

import android.app.Activity;

/**
 * Declares only these members; the SDK's interface also has getConsentStatus and reset.
 */
public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    boolean canRequestAds();
}
