/*
 * Wraps MediaMetadataRetriever frame extraction so callers can pass a preferred Bitmap.Config. The
 * time-based helpers apply the config only on API 30 (R) and above. Before that they fall back to
 * the overloads without BitmapParams, which drop the config.
 */
package media

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build

/**
 * Unlike the helpers below, this has no version check, so it relies on BitmapParams and
 * getFrameAtIndex, which exist from API 28.
 */
fun MediaMetadataRetriever.frameAtIndex(frameIndex: Int, config: Bitmap.Config?): Bitmap? {
    val options = MediaMetadataRetriever.BitmapParams().apply {
        preferredConfig = config
    }
    return getFrameAtIndex(frameIndex, options)
}

fun MediaMetadataRetriever.frameAtTime(
    timeUs: Long,
    option: Int,
    config: Bitmap.Config?
): Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    val options = MediaMetadataRetriever.BitmapParams().apply {
        preferredConfig = config
    }
    getFrameAtTime(timeUs, option, options)
} else {
    getFrameAtTime(timeUs, option)
}

/**
 * dstWidth and dstHeight are passed unchanged to getScaledFrameAtTime on both API paths; only the
 * config depends on the version.
 */
fun MediaMetadataRetriever.scaledFrameAtTime(
    timeUs: Long,
    option: Int,
    dstWidth: Int,
    dstHeight: Int,
    config: Bitmap.Config?
): Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    val options = MediaMetadataRetriever.BitmapParams().apply {
        preferredConfig = config
    }
    getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight, options)
} else {
    getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight)
}
