// Stand-in (README: Stand-ins): the chart library's axis renderers: the x axis's labels and grid lines, the y axis's
// labels (a few steps of the value range) and grid lines.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

open class XAxisRenderer(
    protected val viewPortHandler: ViewPortHandler,
    protected val xAxis: XAxis,
    protected val transformer: Transformer,
) {
    val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 24f; textAlign = Paint.Align.CENTER }
    val gridPaint = Paint()

    /** Draws the labels that are not skipped, centred under their x index. */
    open fun renderAxisLabels(canvas: Canvas, labels: List<String>) {
        if (!xAxis.isDrawLabelsEnabled) return
        val y = viewPortHandler.contentRect.bottom + labelPaint.textSize + xAxis.mLabelHeight / 2f
        labels.forEachIndexed { index, label ->
            if (index % (xAxis.labelsToSkip + 1) == 0 && label.isNotEmpty()) {
                canvas.drawText(label, labelX(index, label), y, labelPaint)
            }
        }
    }

    protected open fun labelX(index: Int, label: String): Float = transformer.pixelX(index)

    open fun renderGridLines(canvas: Canvas, count: Int) {
        if (!xAxis.isDrawGridLinesEnabled) return
        gridPaint.color = xAxis.gridColor
        gridPaint.strokeWidth = xAxis.gridLineWidth
        val rect = viewPortHandler.contentRect
        for (index in 0 until count step xAxis.labelsToSkip + 1) {
            val x = transformer.pixelX(index)
            canvas.drawLine(x, rect.top, x, rect.bottom, gridPaint)
        }
    }
}

open class YAxisRenderer(
    protected val viewPortHandler: ViewPortHandler,
    protected val yAxis: YAxis,
    protected val transformer: Transformer,
) {
    val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 24f; textAlign = Paint.Align.RIGHT }
    val gridPaint = Paint()

    /** The values that get a label and a grid line: [steps] equal steps from 0 to the top of the range. */
    fun values(steps: Int = 4): List<Float> = (0..steps).map { transformer.yMax * it / steps }

    open fun renderAxisLabels(canvas: Canvas) {
        if (!yAxis.isDrawLabelsEnabled) return
        val x = viewPortHandler.contentRect.left - 8f
        values().forEach { canvas.drawText(yAxis.getFormattedLabel(it), x, transformer.pixelY(it), labelPaint) }
    }

    open fun renderGridLines(canvas: Canvas) {
        if (!yAxis.isDrawGridLinesEnabled) return
        gridPaint.color = yAxis.gridColor
        gridPaint.strokeWidth = yAxis.gridLineWidth
        val rect = viewPortHandler.contentRect
        values().forEach { canvas.drawLine(rect.left, transformer.pixelY(it), rect.right, transformer.pixelY(it), gridPaint) }
    }
}
