/*
 * Builds a coroutine body that, on each of three passes, waits and then fades the fragment's
 * loading status view to transparent, attaching an end action that receives that pass's status
 * string id.
 */
package app.analysis.ui

import com.teldavo.appinspector.ui.analysis.fragment.SmartAnalysisFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Every 2.5 seconds fades out the status text, once for each of the status strings 1 to 3.
fun fadeLoop(fragment: SmartAnalysisFragment): suspend CoroutineScope.() -> Unit = {
    for (i in 1 until 4) {
        // delay suspends and is cancellable, so cancelling the scope stops the loop between fades.
        delay(2500)

        // The binding is read again on each pass; if it is null or loadingStatus is not a
        // TextView, that pass skips its fade.
        val binding = fragment.binding
        (binding?.loadingStatus as? android.widget.TextView)?.let {
            // Pass i uses statusStringIds[i], so indexes 1 to 3 are used and index 0 never is.
            it.animate()
                .alpha(0f)
                .setDuration(250L)
                .withEndAction(
                    FadeOutEndAction(
                        SmartAnalysisFragment.statusStringIds[i],
                        1,
                        fragment
                    )
                )
                .start()
        }
    }
}
