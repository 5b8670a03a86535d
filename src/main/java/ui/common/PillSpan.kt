/*
 * Replaces a run of text with the same characters drawn on a rounded colored block. getSize
 * reserves the text width plus padding. draw fills that width from the line's top to its bottom,
 * then draws the text shifted right by half the padding.
 */
package ui.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

// Draws the spanned text over a rounded background that is widened by [padding].
class PillSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val padding: Int
) : ReplacementSpan() {

    /**
     * A fixed radius in canvas units, used for both the horizontal and vertical corner radius.
     */
    private val cornerRadius = 8

    private fun measureText(paint: Paint, text: CharSequence?, start: Int, end: Int): Float {
        return paint.measureText(text, start, end)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val width = measureText(paint, text, start, end)
        val rect = RectF(x, top.toFloat(), x + width + padding, bottom.toFloat())

        // draw rounded rectangle
        paint.setColor(backgroundColor)
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        // draw the text on top of the rectangle
        paint.setColor(textColor)
        // padding / 2 is integer division before it is added to the float x, and the sum is
        // rounded. For example, x 10.4 and padding 13 place the text at 10.4 + 6 = 16.4, which
        // rounds to 16.
        canvas.drawText(text, start, end, Math.round(x + padding / 2).toFloat(), y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint, text: CharSequence,
        start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {

        // This must equal the width draw fills, text width plus padding, so the characters after
        // the span start where the block ends.
        return Math.round(paint.measureText(text, start, end) + padding)
    }
}
