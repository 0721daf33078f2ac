/*
 * Applies the default values declared in the settings XML to the shared preferences; with
 * readAgain false, later calls skip re-reading the XML.
 */
package settings

import android.content.Context
import androidx.preference.PreferenceManager
import com.teldavo.appinspector.R

/** Writes the defaults of the settings screen's preferences once (never over stored values). */
object UserPreferenceDefaultsInitializer {
    @JvmStatic
    fun initWithDefaultsIfNeeded(context: Context) {
        PreferenceManager.setDefaultValues(context, R.xml.preferences, false)
    }
}
