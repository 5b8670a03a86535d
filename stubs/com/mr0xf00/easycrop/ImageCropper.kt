// Stand-in for the easycrop library (not served): the members the multi-image preview (dorveto/DorveToScreen) calls.
// crop reads the picture, hands a CropState to the screen's dialog (ui/ImageCropperDialog) and suspends until the
// dialog accepts or cancels; on accept it cuts the chosen region out of the picture.
package com.mr0xf00.easycrop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

sealed interface CropResult {
    data class Success(val bitmap: ImageBitmap) : CropResult
    data object Cancelled : CropResult
}

enum class CropError : CropResult { LoadingError, SavingError }

/** A corner of the region that a drag moves, or the whole region. */
internal enum class CropHandle(val left: Boolean, val top: Boolean, val right: Boolean, val bottom: Boolean) {
    Move(false, false, false, false),
    TopLeft(true, true, false, false),
    TopRight(false, true, true, false),
    BottomLeft(true, false, false, true),
    BottomRight(false, false, true, true),
}

/** One crop in progress: the picture and the region kept of it, in the picture's pixels. */
class CropState internal constructor(image: Bitmap, private val decision: CompletableDeferred<Boolean>) {
    internal var image: Bitmap by mutableStateOf(image)
        private set
    internal var region: Rect by mutableStateOf(whole(image))
        private set

    fun done(accept: Boolean) {
        decision.complete(accept)
    }

    fun reset() {
        region = whole(image)
    }

    /** Turns the picture a quarter clockwise; the region becomes the whole turned picture. */
    internal fun rotateRight() {
        image = Bitmap.createBitmap(image, 0, 0, image.width, image.height, Matrix().apply { postRotate(90f) }, true)
        reset()
    }

    /** Moves the region, or the corner [handle] names, by ([dx], [dy]) picture pixels, inside the picture. */
    internal fun drag(handle: CropHandle, dx: Float, dy: Float) {
        val r = region
        val w = image.width.toFloat()
        val h = image.height.toFloat()
        region = if (handle == CropHandle.Move) {
            r.translate((r.left + dx).coerceIn(0f, w - r.width) - r.left, (r.top + dy).coerceIn(0f, h - r.height) - r.top)
        } else {
            val min = minOf(MIN_SIDE, w, h)
            Rect(
                if (handle.left) (r.left + dx).coerceIn(0f, r.right - min) else r.left,
                if (handle.top) (r.top + dy).coerceIn(0f, r.bottom - min) else r.top,
                if (handle.right) (r.right + dx).coerceIn(r.left + min, w) else r.right,
                if (handle.bottom) (r.bottom + dy).coerceIn(r.top + min, h) else r.bottom,
            )
        }
    }

    internal fun cropped(): Bitmap {
        val left = region.left.toInt()
        val top = region.top.toInt()
        return Bitmap.createBitmap(
            image, left, top,
            region.width.toInt().coerceIn(1, image.width - left),
            region.height.toInt().coerceIn(1, image.height - top),
        )
    }

    private companion object {
        const val MIN_SIDE = 16f
        fun whole(image: Bitmap) = Rect(0f, 0f, image.width.toFloat(), image.height.toFloat())
    }
}

class ImageCropper {
    /** The crop in progress, shown by the screen's dialog; null when none runs. */
    var cropState: CropState? by mutableStateOf(null)
        internal set
}

@Composable
fun rememberImageCropper(): ImageCropper = remember { ImageCropper() }

/**
 * Crops the picture at [uri]: suspends until the dialog over [ImageCropper.cropState] accepts or cancels. The stand-in
 * always decodes the picture into memory (a large one sampled down to [MAX_SIDE]), so [cacheBeforeUse] changes nothing.
 */
suspend fun ImageCropper.crop(uri: Uri, context: Context, cacheBeforeUse: Boolean = true): CropResult {
    val image = withContext(Dispatchers.IO) { runCatching { decode(context, uri) }.getOrNull() } ?: return CropError.LoadingError
    val decision = CompletableDeferred<Boolean>()
    val state = CropState(image, decision)
    cropState = state
    val accepted = try {
        decision.await()
    } finally {
        cropState = null
    }
    if (!accepted) return CropResult.Cancelled
    return withContext(Dispatchers.Default) { runCatching { state.cropped() }.getOrNull() }
        ?.let { CropResult.Success(it.asImageBitmap()) } ?: CropError.SavingError
}

private const val MAX_SIDE = 4096

private fun decode(context: Context, uri: Uri): Bitmap? {
    val resolver = context.contentResolver
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) } ?: return null
    var sample = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
    return resolver.openInputStream(uri)?.use {
        BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
