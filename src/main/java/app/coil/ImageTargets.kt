/*
 * Enqueues background Coil loads for media attachments at fixed ImageSize tags, with no target and
 * no handling of the result.
 */
package app.coil

import android.content.Context
import coil3.ImageLoader
import coil3.request.ImageRequest
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Video
import feedback.size.ImageSize

fun ImageLoader.loadMediaAttachment(
    context: Context,
    mediaAttachment: MediaAttachment
) {
    // Images pass the entity itself as data, while videos pass their source URL. Any other
    // attachment type yields null, and nothing is enqueued.
    when (mediaAttachment) {
        is Image -> ImageRequest.Builder(context = context).data(mediaAttachment).applyImageSize(ImageSize.RECIPE_IMAGE)
            .build()

        is Video -> ImageRequest.Builder(context = context).data(mediaAttachment.sourceUrl)
            .applyImageSize(ImageSize.RECIPE_IMAGE).build()

        else -> null
    }?.let {
        enqueue(it)
    }
}

fun ImageLoader.loadImageThumbnail(context: Context, image: Image?) {
    if (image == null) return
    val imageRequest = ImageRequest.Builder(context = context)
        .data(image)
        .applyImageSize(ImageSize.RECIPE_IMAGE_THUMBNAIL)
        .build()
    enqueue(imageRequest)
}
