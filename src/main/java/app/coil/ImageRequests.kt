/*
 * Builds Coil requests tagged with an ImageSize, stored in the request extras under one private
 * key that other code reads back through getImageSizeKey. Both composable builders set the data,
 * apply the size, run the caller's transform and then build.
 */
package app.coil

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import coil3.Extras
import coil3.request.ImageRequest
import com.torvera.android.entity.MediaAttachment
import feedback.size.ImageSize

/**
 * Defaults to null, so a request that was never tagged reads back as having no size.
 */
private val imageSizeKey = Extras.Key<ImageSize?>(default = null)

fun getImageSizeKey() = imageSizeKey

@Composable
fun imageRequestOf(
    attachment: MediaAttachment?,
    imageSize: ImageSize,
    context: Context = LocalContext.current,
    transform: ImageRequest.Builder.() -> ImageRequest.Builder = { this },
): ImageRequest {
    // The transform runs after the size is applied, so a further applyImageSize call inside it
    // replaces the size.
    return ImageRequest
        .Builder(context)
        .data(attachment)
        .applyImageSize(imageSize)
        .transform()
        .build()
}

@Composable
fun imageRequestOfUrl(
    url: String?,
    imageSize: ImageSize,
    context: Context = LocalContext.current,
    transform: ImageRequest.Builder.() -> ImageRequest.Builder = { this },
): ImageRequest {
    return ImageRequest
        .Builder(context)
        .data(url)
        .applyImageSize(imageSize)
        .transform()
        .build()
}

fun ImageRequest.Builder.applyImageSize(imageSize: ImageSize): ImageRequest.Builder {
    extras.set(imageSizeKey, imageSize)
    return this
}
