/*
 * Event sent when Coil's request listener reports an error.
 */
package app.imageviewer

object LoadError : ImageViewerEvent()
