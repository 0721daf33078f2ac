/*
 * On every destination change, shows the bottom bar exactly when its menu has an item whose id
 * equals the destination's id, and hides it otherwise.
 */
package main

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.teldavo.appinspector.R
import com.teldavo.appinspector.ui.MainActivity

/**
 * Shows the bottom bar on the top-level destinations (the bar's own items) and hides it on the
 * screens opened from them.
 */
class DestinationChangeListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Does nothing while the activity has no binding, so a change that arrives then leaves the
        // bar as it was.
        val bottomNavigation = activity.binding?.bottomNavigation ?: return
        val topLevel = bottomNavigation.menu.findItem(destination.id) != null
        bottomNavigation.visibility = if (topLevel) View.VISIBLE else View.GONE
    }
}
