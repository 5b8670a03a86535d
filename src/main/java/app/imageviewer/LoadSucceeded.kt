/*
 * Event sent when Coil's request listener reports a successful load.
 */
package app.imageviewer

object LoadSucceeded : ImageViewerEvent()
