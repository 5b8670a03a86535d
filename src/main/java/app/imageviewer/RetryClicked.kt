/*
 * Event sent from the error dialog's retry button.
 */
package app.imageviewer

object RetryClicked : ImageViewerEvent()
