package app.mediachooser

import java.net.URI

/**
 * Represents an image thumbnail in the gallery.
 *
 * @property uri The URI of the image source.
 * @property highlightedPosition The highlighted position of the thumbnail, 0 by default.
 */
internal data class ImageGalleryThumbnail(
    val uri: URI,
    var highlightedPosition: Int = 0
)
