/*
 * Turns any drawable into a repeating pattern. The source is drawn once into a bitmap at
 * construction, and a shader over that bitmap then paints whatever canvas draw is given.
 */
package com.torvera.android.ui.views.drawable

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

/** Fills its bounds with [drawable] repeated as a pattern, in the given [tileMode] both ways. */
class TileDrawable(drawable: Drawable, tileMode: Shader.TileMode) : Drawable() {

    private val paint = Paint().apply { shader = BitmapShader(drawable.toBitmap(), tileMode, tileMode) }

    override fun draw(canvas: Canvas) {
        canvas.drawPaint(paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private fun Drawable.toBitmap(): Bitmap {
        // Uses the source's intrinsic size, at least 1 pixel each way, so a drawable reporting -1
        // (no intrinsic size) becomes a 1×1 tile.
        val bitmap = Bitmap.createBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // This changes the source drawable's own bounds.
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bitmap
    }
}
