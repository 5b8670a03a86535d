// Stand-in (README: Stand-ins): the chart library's view port (the content rectangle inside the chart's offsets), the
// transformer from values to pixels over it, and its dp conversion.
package com.github.mikephil.charting.utils

import android.content.res.Resources
import android.graphics.RectF

class ViewPortHandler {
    val contentRect = RectF()

    fun setContent(left: Float, top: Float, right: Float, bottom: Float) = contentRect.set(left, top, right, bottom)
}

/** Maps an x index and a value into the view port, the x indices 0..[xCount]-1 over its width, 0..[yMax] over its height. */
class Transformer(private val viewPortHandler: ViewPortHandler) {
    var xCount: Int = 1
    var yMax: Float = 1f

    fun pixelX(xIndex: Int): Float {
        val rect = viewPortHandler.contentRect
        return if (xCount <= 1) rect.left else rect.left + rect.width() * xIndex / (xCount - 1)
    }

    fun pixelY(value: Float): Float {
        val rect = viewPortHandler.contentRect
        return rect.bottom - rect.height() * (value / yMax.coerceAtLeast(1f)).coerceIn(0f, 1f)
    }
}

object Utils {
    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
