/*
 * Contract that lets a class report which Screen it is.
 */
package app.events

/**
 * Single-method interface that returns the Screen of the implementer.
 */
// A Kotlin interface, so Kotlin screens override `val screen` and Java ones implement getScreen().
interface ScreenProvider {
    val screen: Screen
}
