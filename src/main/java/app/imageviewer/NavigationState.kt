/*
 * Sealed base for the values emitted on the view model's actions flow.
 */
package app.imageviewer

sealed class NavigationState
