/*
 * Default-argument wrappers over EventLogger's own methods.
 */
@file:JvmName("EventLoggerDefaults")

package app.events

// The logger's optional arguments for Kotlin callers (EventLogger is a Java class): import
// app.events.logError / logInfo / logInteraction and leave out or name what is not sent.

fun EventLogger.logError(name: String, throwable: Throwable? = null, params: Map<*, *> = emptyMap<String, Any>(), screen: Screen? = null) =
    logError(name, throwable, params, screen)

/**
 * Inside each body, EventLogger's member method of the same name takes precedence over this
 * extension, so the call forwards instead of recursing.
 */
fun EventLogger.logInfo(name: String, params: Map<*, *> = emptyMap<String, Any>(), screen: Screen? = null) =
    logInfo(name, params, screen)

/**
 * screen has no default and comes after the defaulted params, so callers that leave params out
 * must name screen.
 */
fun EventLogger.logInteraction(elementName: String, params: Map<*, *> = emptyMap<String, Any>(), screen: Screen) =
    logInteraction(elementName, params, screen)
