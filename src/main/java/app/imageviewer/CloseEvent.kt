/*
 * Event object that the view model handles by setting its load state back to IdleState.
 */
package app.imageviewer

object CloseEvent : ImageViewerEvent()
