/*
 * Posted as the end step of an animation. When run, it puts a string resource into the screen's
 * status text and animates it back to full opacity.
 */
package app.analysis.ui

import android.widget.TextView
import com.teldavo.appinspector.ui.analysis.fragment.SmartAnalysisFragment

/**
 * End of the status text's fade-out (fadeLoop): shows the next status string and fades it back
 * in, while the screen still has its view.
 */
class FadeOutEndAction(
    private val textRes: Int,
    private val kind: Int,
    private val fragment: SmartAnalysisFragment,
) : Runnable {
    override fun run() {
        // Returns without effect when the binding is null or loadingStatus is not a TextView, so a
        // late run after the view is gone changes nothing.
        val text = fragment.binding?.loadingStatus as? TextView ?: return
        text.setText(textRes)
        text.animate().alpha(1f).setDuration(250L).start()
    }
}
