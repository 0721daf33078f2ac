/*
 * Logs only fragments that implement ScreenProvider, each with one parameter, screen, that holds
 * its screen's name. A fragment that resumes again, for example after returning from another, logs
 * again.
 */
package tracking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.events.EventLogger
import app.events.EventType
import app.events.ScreenProvider

/** Sends a screen_view event each time a fragment that names its screen is resumed. */
class ScreenTrackingCallbacks(private val logger: EventLogger) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (f is ScreenProvider) {
            logger.dispatchEvent(EventType.SCREEN_VIEW, "screen_view", mapOf("screen" to f.screen.name), null)
        }
    }
}
