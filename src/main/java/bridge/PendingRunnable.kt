/*
 * run only forwards to the fragment's runPending, so that method decides what happens when nothing
 * is pending.
 */
package bridge

import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment

/** Posted by FileViewerFragment (kind 10): runs the pending load if no enter animation has done so. */
class PendingRunnable(private val kind: Int, private val fragment: FileViewerFragment) : Runnable {
    override fun run() = fragment.runPending()
}
