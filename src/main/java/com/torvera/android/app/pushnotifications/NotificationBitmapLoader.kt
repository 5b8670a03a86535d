/*
 * Loads a remote image as a Bitmap sized and shaped for one notification style, blocking the
 * caller until done. The public entry runs the suspend loader on the injected dispatcher and turns
 * a failed result into null. The loader reads the style's maximum width and height from dimension
 * resources, circle-crops user icons and rounds corners for the other styles, builds a sized URL
 * unless the input is blank, and executes a Coil request whose error callback reports to the
 * logger.
 */
package com.torvera.android.app.pushnotifications

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import image.ImageUrlBuilder
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.transformations
import coil3.toBitmap
import coil3.transform.CircleCropTransformation
import coil3.transform.RoundedCornersTransformation
import com.sellevik.android.recipe.search.restoftheworld.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.notifications.push.NotificationImageStyle
import app.crash.report.MessageErrorListener
import app.coroutines.suspendRunCatching

class NotificationBitmapLoader(
    private val imageUrlConverter: ImageUrlBuilder,
    private val logger: MessageErrorListener,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The calling thread waits inside runBlocking while the load runs on the dispatcher (IO by
     * default); getOrNull maps any failure result to null.
     */
    fun getBitmapOrPlaceholder(
        context: Context,
        url: String,
        type: NotificationImageStyle,
        @DrawableRes placeHolder: Int = R.drawable.img_recipe_placeholder,
        keepAspectRatio: Boolean = false
    ): Bitmap? = runBlocking(dispatcher) {
        suspendRunCatching {
            getBitmapOrPlaceholderInternal(context, url, type, placeHolder, keepAspectRatio)
        }.getOrNull()
    }

    private suspend fun getBitmapOrPlaceholderInternal(
        context: Context,
        url: String,
        type: NotificationImageStyle,
        @DrawableRes placeHolder: Int,
        keepAspectRatio: Boolean
    ): Bitmap? {
        // Both bounds are resource dimensions converted to whole pixels for the current display
        // density, then passed to the URL builder.
        val maxWidth = context.resources.getDimensionPixelSize(getMaxWidthDimen(type))
        val maxHeight = context.resources.getDimensionPixelSize(getMaxHeightDimen(type))

        val imageStyle = if (type == NotificationImageStyle.USER_ICON) {
            CircleCropTransformation()
        } else {
            RoundedCornersTransformation(
                context.resources.getDimensionPixelSize(R.dimen.spacing_small).toFloat()
            )
        }

        // A blank url skips URL building, so the request runs with null data; if the error
        // listener then fires, it logs an empty string.
        val requestUrl = if (url.isBlank()) {
            null
        } else {
            imageUrlConverter.buildUrl(
                url,
                null,
                maxWidth,
                maxHeight,
                keepAspectRatio
            )
        }

        val request = ImageRequest.Builder(context)
            .data(requestUrl)
            .placeholder(placeHolder)
            .transformations(imageStyle)
            .listener(
                onError = { _, _ ->
                    logger.onError(InvalidImageException(requestUrl ?: ""))
                }
            )
            .build()

        // Yields null when the result carries no image; otherwise the drawn image, already
        // transformed, is converted to a Bitmap.
        return context.imageLoader.execute(request).image?.toBitmap()
    }

    @DimenRes
    private fun getMaxHeightDimen(imageType: NotificationImageStyle) = when (imageType) {
        // Both icon styles share one square size resource, so their width and height limits are
        // equal.
        NotificationImageStyle.USER_ICON,
        NotificationImageStyle.LARGE_ICON -> R.dimen.notification_large_icon_size
        NotificationImageStyle.BIG_PICTURE -> R.dimen.notification_big_picture_max_height
        NotificationImageStyle.BIG_PICTURE_2_TO_1_RATIO -> R.dimen.notification_big_picture_2_to_1_ratio_max_height
    }

    @DimenRes
    private fun getMaxWidthDimen(imageType: NotificationImageStyle) = when (imageType) {
        NotificationImageStyle.USER_ICON,
        NotificationImageStyle.LARGE_ICON -> R.dimen.notification_large_icon_size
        NotificationImageStyle.BIG_PICTURE -> R.dimen.notification_big_picture_max_width
        NotificationImageStyle.BIG_PICTURE_2_TO_1_RATIO -> R.dimen.notification_big_picture_2_to_1_ratio_max_width
    }

}
