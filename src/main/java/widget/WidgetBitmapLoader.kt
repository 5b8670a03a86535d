/*
 * Builds an image URL sized to the widget's bitmap dimension, returning null when the input URL is
 * null or building the URL fails.
 */
package widget

import android.content.Context
import app.coroutines.suspendRunCatching
import image.ImageUrlBuilder

class WidgetBitmapLoader(
    private val imageUrlConverter: ImageUrlBuilder,
    context: Context,
) {
    private val bitmapWidth: Int = context.resources.getDimensionPixelSize(R.dimen.widget_bitmap_size)
    /**
     * Height reads the same dimension as width, so the requested image is always square.
     */
    private val bitmapHeight: Int = context.resources.getDimensionPixelSize(R.dimen.widget_bitmap_size)

    suspend fun updateTofuUrl(url: String?): String? {
        return suspendRunCatching {
            url?.let { imageUrlConverter.buildUrl(it, null, bitmapWidth, bitmapHeight, false) }
        }.getOrNull()
    }
}
