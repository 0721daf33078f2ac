/*
 * JvmName makes Java callers see these functions as static methods of ClickTracking. The extension
 * passes the view and all arguments to FabVisibilityHelper unchanged.
 */
@file:JvmName("ClickTracking")

package app.tracking

import android.view.View
import app.events.EventLogger
import app.events.Screen
import hpoa.client.FabVisibilityHelper

/** Logs the tap as an interaction, then runs the action (FabVisibilityHelper for Kotlin callers). */
fun View.trackOnClick(logger: EventLogger, screen: Screen, elementName: String, params: Map<String, Any?>, action: (View) -> Unit) {
    FabVisibilityHelper.setLoggedClickListener(this, logger, screen, elementName, params, action)
}
