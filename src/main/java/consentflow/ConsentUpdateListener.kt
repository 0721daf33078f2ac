/*
 * Implements both UMP update callbacks on one object, so the same instance can serve as the
 * success and the failure listener. It reaches the activity, logger and consent state only through
 * the shared ConsentManager.
 */
package consentflow

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentManager

/**
 * Answers the consent info update: on success shows the consent form when one is required, then
 * loads the interstitial once ads may be requested; a failure is logged.
 */
class ConsentUpdateListener(private val manager: ConsentManager) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(manager.activity) { formError ->
            if (formError != null) {
                manager.logger.logError("consent_form_failed", null, mapOf("message" to formError.message), null)
            }
            // Checked whether or not the form reported an error, so a form failure still loads the
            // ad when consent already allows requests; the failure path below never loads it.
            if (manager.consentInformation.canRequestAds()) {
                manager.activity.loadInterstitialAd()
            }
        }
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        manager.logger.logError("consent_update_failed", null, mapOf("message" to error.message), null)
    }
}
