/*
 * After a 1.2 second delay, fades the divider to fully transparent over 250 ms, unless the binding
 * is null by then.
 */
package fileviewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment

class HintFadeOut(
    private val fragment: FileViewerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(1200)
        val binding = fragment.binding ?: return
        binding.divider.animate()
            ?.alpha(0f)
            ?.setDuration(250)
            ?.start()
    }
}
