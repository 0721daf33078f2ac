/*
 * Shares one activity, logger and consent state between the consent callbacks. consentInformation
 * is lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
 */
package consent

import app.events.EventLogger
import com.google.android.ump.ConsentInformation
import com.teldavo.appinspector.ui.MainActivity

/** The consent state of the main screen: the activity, the logger and the UMP consent information. */
class ConsentManager(val activity: MainActivity, val logger: EventLogger) {
    lateinit var consentInformation: ConsentInformation
}
