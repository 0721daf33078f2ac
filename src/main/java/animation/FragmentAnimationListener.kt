/*
 * Reacts only to the end of an animation by calling the fragment's runPending; start and repeat
 * are ignored, so the work runs each time an animation ends.
 */
package animation

import android.view.animation.Animation
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment

/** Enter-animation listener of FileViewerFragment (kind 2): runs its pending load when the animation ends. */
class FragmentAnimationListener(private val kind: Int, private val fragment: FileViewerFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) = fragment.runPending()
    override fun onAnimationRepeat(animation: Animation) {}
}
