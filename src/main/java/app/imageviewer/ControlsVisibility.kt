/*
 * Sealed base for the values the view model's effects flow emits.
 */
package app.imageviewer

sealed class ControlsVisibility
