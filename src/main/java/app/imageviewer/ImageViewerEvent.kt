/*
 * Sealed base for the events the fragment passes to viewModel.onViewEvent.
 */
package app.imageviewer

sealed class ImageViewerEvent
