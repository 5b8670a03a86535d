/*
 * Rewrites Coil requests before they load. Videos and local images are redirected to a plain URI
 * with crossfade off. Remote images get their URL extended with a size, a quality and an optional
 * focus segment. The size comes from an ImageSize in the request extras when present; otherwise it
 * comes from the chain's pixel size snapped to a bucket. Quality follows the currently measured
 * bandwidth class, so the same image can map to different URLs as the network changes.
 */
package app.coil

import android.util.Size
import coil3.intercept.Interceptor
import coil3.request.ImageResult
import coil3.size.Dimension
import com.torvera.android.entity.Image
import com.torvera.android.entity.LocalVideo
import com.torvera.android.entity.Video
import com.facebook.network.connectionclass.ConnectionClassManager
import com.facebook.network.connectionclass.ConnectionQuality
import feedback.size.ImageSize
import kotlin.math.max
import kotlin.math.roundToInt
import coil3.request.crossfade
import app.coroutines.suspendRunCatching

class TofuUrlInterceptor : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        return when (val data = chain.request.data) {
            is LocalVideo -> {
                return chain.withRequest(
                    chain.request
                        .newBuilder()
                        .data(data.coverUrl)
                        .crossfade(false)
                        .build()
                ).proceed()
            }
            is Video -> {
                return chain.withRequest(
                    chain.request
                        .newBuilder()
                        .data(data.sourceUrl)
                        .crossfade(false)
                        .build()
                ).proceed()
            }
            is Image -> {
                if (data.isLocal) {
                    return chain.withRequest(
                        chain.request
                            .newBuilder()
                            .data(data.uri)
                            .crossfade(false)
                            .build()
                    ).proceed()
                } else {
                    // A remote image with no URL proceeds unchanged, so handleRemoteImageRequest
                    // never reaches its error call for it.
                    if (data.url == null) {
                        return chain.proceed()
                    }
                    return handleRemoteImageRequest(chain, data)
                }
            }
            else -> {
                chain.proceed()
            }
        }
    }

    private fun appendSizeSegment(
        builder: StringBuilder,
        size: Size,
        focusOption: Image.FocusOption?,
        overrideZoomRatio: Float?,
    ) {
        // With a focus option, the exact width x height is kept and the focus follows the quality.
        // Without one, a square of the larger side is requested. For example, 480x270 becomes
        // 480x270q80f0.5_0.5_1.0/photo.webp with focus and 480x480q80/photo.webp without it.
        formatFocusOption(focusOption, overrideZoomRatio)?.let { focus ->
            builder.append("${size.width}x${size.height}")
            builder.append(currentImageQuality())
            builder.append(focus)
        } ?: run {
            val maxSize = max(size.width, size.height)
            builder.append("${maxSize}x${maxSize}")
            builder.append(currentImageQuality())
        }
        builder.append("/photo.webp")
    }

    private fun resolveSize(
        imageSize: ImageSize?,
        width: Int,
        height: Int
    ): Size = when {
        imageSize != null -> imageSize.toSize()
        // A side of zero or less counts as unknown. With both unknown, UNKNOWN_1440 is used; with
        // one unknown, the other side picks a bucket and that bucket's full size is used.
        height <= 0 && width <= 0 -> ImageSize.UNKNOWN_1440.toSize()
        width <= 0 -> height.closestSizeBucket().toSize()
        height <= 0 -> width.closestSizeBucket().toSize()
        // The larger side picks the bucket and the other side keeps the aspect ratio. With a
        // bucket width B, an 800x600 request becomes B by round(B*0.75).
        width > height -> {
            val bucketSize = width.closestSizeBucket()
            val scaledImageHeight = bucketSize.width * (height.toFloat() / width.toFloat())
            Size(bucketSize.width, scaledImageHeight.roundToInt())
        }

        else -> {
            val bucketSize = height.closestSizeBucket()
            val scaledImageWidth = bucketSize.height * (width.toFloat() / height.toFloat())
            Size(scaledImageWidth.roundToInt(), bucketSize.height)
        }
    }

    private suspend fun handleRemoteImageRequest(
        chain: Interceptor.Chain,
        image: Image
    ): ImageResult {
        val defaultSize = ImageSize.UNKNOWN_1440
        val widthDimension = chain.size.width
        // Any non-pixel dimension falls back to the UNKNOWN_1440 width or height.
        val width = if (widthDimension is Dimension.Pixels) widthDimension.px else defaultSize.width
        val heightDimension = chain.size.height
        val height = if (heightDimension is Dimension.Pixels) heightDimension.px else defaultSize.height
        var dataUrl = image.url ?: error("data url should not be null")

        // The trailing slash makes the size segment a new path segment.
        if (!dataUrl.endsWith("/")) {
            dataUrl = "$dataUrl/"
        }
        val extraSize = suspendRunCatching {
            chain.request.extras[getImageSizeKey()]
        }.getOrNull()
        val imageSize = resolveSize(extraSize, width, height)
        val url = buildString {
            append(dataUrl)
            val focusOption = image.focusOption
            // An overrideZoomRatio on the extras size replaces the focus option's own zoom in the
            // URL.
            appendSizeSegment(
                builder = this,
                size = imageSize,
                focusOption = focusOption,
                overrideZoomRatio = extraSize?.overrideZoomRatio,
            )
        }
        // Only the data is replaced; the new builder carries over the other request settings,
        // crossfade included.
        val cascadeImageUrl = chain.request
            .newBuilder()
            .data(url)
            .build()

        return chain.withRequest(cascadeImageUrl).proceed()
    }

    /**
     * Picks the smallest bucket whose width is at least this value. Anything above the UNKNOWN_960
     * width maps to UNKNOWN_1440.
     */
    private fun Int.closestSizeBucket(): ImageSize {
        return when {
            this <= ImageSize.UNKNOWN_120.width -> ImageSize.UNKNOWN_120
            this <= ImageSize.UNKNOWN_240.width -> ImageSize.UNKNOWN_240
            this <= ImageSize.UNKNOWN_480.width -> ImageSize.UNKNOWN_480
            this <= ImageSize.UNKNOWN_960.width -> ImageSize.UNKNOWN_960
            else -> ImageSize.UNKNOWN_1440
        }
    }

    private fun ImageSize.toSize() = Size(width, height)

    /**
     * Returns null without a focus option, which makes appendSizeSegment request a square.
     */
    fun formatFocusOption(
        focusOption: Image.FocusOption?,
        overrideZoomRatio: Float?,
    ): String? {
        return focusOption?.let { option ->
            val zoomRatio = overrideZoomRatio ?: option.zoomRatio
            "f${option.relativeCenterPointX}_${option.relativeCenterPointY}_$zoomRatio"
        }
    }

    /**
     * Moderate and poor bandwidth get q70; every other class, including unknown, gets q80.
     */
    fun currentImageQuality(): String = when (ConnectionClassManager.getInstance().currentBandwidthQuality) {
        ConnectionQuality.MODERATE, ConnectionQuality.POOR -> "q70"
        else -> "q80"
    }
}
