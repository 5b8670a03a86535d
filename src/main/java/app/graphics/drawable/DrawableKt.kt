package app.graphics.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Renders this Drawable into a Bitmap of the given size.
 *
 * A [BitmapDrawable] whose bitmap already has the requested [config] (or when [config] is null)
 * returns that bitmap, scaled only if its size differs. Otherwise the drawable is drawn into a new
 * Bitmap, using [Bitmap.Config.ARGB_8888] when [config] is null.
 */
fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap {
    if (this is BitmapDrawable) {
        if (bitmap == null) {
            throw IllegalArgumentException("bitmap is null")
        }
        if (config == null || bitmap.config == config) {
            // No rescale needed: hand back the drawable's own bitmap
            return if (width == bitmap.width && height == bitmap.height) {
                bitmap
            } else {
                Bitmap.createScaledBitmap(bitmap, width, height, true)
            }
        }
    }

    // The bounds Rect may be the drawable's own object, which setBounds below overwrites, so its
    // four edges are copied out first.
    val oldBounds = bounds
    val oldLeft = oldBounds.left
    val oldTop = oldBounds.top
    val oldRight = oldBounds.right
    val oldBottom = oldBounds.bottom

    // With the default sizes this fails for drawables without an intrinsic size, since
    // createBitmap rejects non-positive dimensions.
    return Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888).also {
        setBounds(0, 0, width, height)
        draw(Canvas(it))
        // Restore the original bounds so other users of this drawable see no change.
        setBounds(oldLeft, oldTop, oldRight, oldBottom)
    }
}
