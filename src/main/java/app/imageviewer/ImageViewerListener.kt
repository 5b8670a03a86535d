/*
 * Callbacks that the host activity or parent fragment implements to toggle its controls.
 */
package app.imageviewer

interface ImageViewerListener {
    fun showControls()
    fun hideControls()
}
