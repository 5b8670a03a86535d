/*
 * Event carrying an image; the view model stores it and hides the controls.
 */
package app.imageviewer

import com.torvera.android.entity.Image

class ImageSelectedEvent(val image: Image) : ImageViewerEvent()
