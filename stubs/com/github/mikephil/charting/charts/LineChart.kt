// Stand-in (README: Stand-ins): the chart library's line chart, with the settings the stats view makes: it draws its
// data sets as lines (filled below where asked) over its grid, with its axes' renderers, or its no-data text.
// Touch (zoom, drag, highlight) is not handled: the stats view switches it all off.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val viewPortHandler = ViewPortHandler()
    val xAxis = XAxis()
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)
    private val leftTransformer = Transformer(viewPortHandler)
    private val rightTransformer = Transformer(viewPortHandler)
    private var xAxisRenderer = XAxisRenderer(viewPortHandler, xAxis, leftTransformer)
    private var leftAxisRenderer = YAxisRenderer(viewPortHandler, axisLeft, leftTransformer)

    var data: LineData? = null
        set(value) {
            field = value
            listOf(leftTransformer, rightTransformer).forEach {
                it.xCount = value?.xVals?.size ?: 1
                // Heights are scaled to a top of at least 1 with no room above the largest value:
                // with a largest value of 0.5 the line peaks halfway up, unlike the library, which
                // fits the axis to the data.
                it.yMax = value?.yMax ?: 1f
            }
        }
    /**
     * Kept but never drawn, whereas the library draws the description in a corner of the chart.
     */
    var description: String = ""
    var noDataText: String = ""
    var isDrawBordersEnabled = false
    var gridBackgroundColor: Int = Color.WHITE
    var isPinchZoomEnabled = true
    var isDoubleTapToZoomEnabled = true
    var isScaleEnabled = true
    var isDragEnabled = true
    var isHighlightEnabled = true

    fun setDrawBorders(enabled: Boolean) { isDrawBordersEnabled = enabled }
    fun setPinchZoom(enabled: Boolean) { isPinchZoomEnabled = enabled }

    fun getTransformer(which: YAxis.AxisDependency): Transformer =
        if (which == YAxis.AxisDependency.LEFT) leftTransformer else rightTransformer

    fun setXAxisRenderer(renderer: XAxisRenderer) { xAxisRenderer = renderer }
    fun setRendererLeftYAxis(renderer: YAxisRenderer) { leftAxisRenderer = renderer }

    /** Drops the data, so that the no-data text shows until new data is set. */
    fun clear() {
        data = null
        invalidate()
    }

    /** Shows the whole data again (the chart keeps no zoom, so this is a redraw). */
    fun fitScreen() = invalidate()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        val data = data
        if (data == null || data.dataSets.all { it.entries.isEmpty() }) {
            paint.color = Color.GRAY
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 28f
            canvas.drawText(noDataText, width / 2f, height / 2f, paint)
            return
        }
        viewPortHandler.setContent(64f, 16f, width - 16f, height - 48f)
        paint.style = Paint.Style.FILL
        paint.color = gridBackgroundColor
        canvas.drawRect(viewPortHandler.contentRect, paint)
        xAxisRenderer.renderGridLines(canvas, data.xVals.size)
        leftAxisRenderer.renderGridLines(canvas)
        // Only lines and fills are drawn, whatever a data set's circle and value settings ask, and
        // the right axis is never rendered; the library draws these when they are enabled.
        data.dataSets.forEach { set ->
            val transformer = getTransformer(set.axisDependency)
            val line = Path()
            set.entries.forEachIndexed { i, e ->
                if (i == 0) line.moveTo(transformer.pixelX(e.xIndex), transformer.pixelY(e.`val`))
                else line.lineTo(transformer.pixelX(e.xIndex), transformer.pixelY(e.`val`))
            }
            if (set.isDrawFilledEnabled && set.entries.isNotEmpty()) {
                val fill = Path(line)
                fill.lineTo(transformer.pixelX(set.entries.last().xIndex), viewPortHandler.contentRect.bottom)
                fill.lineTo(transformer.pixelX(set.entries.first().xIndex), viewPortHandler.contentRect.bottom)
                fill.close()
                paint.style = Paint.Style.FILL
                paint.color = set.color
                paint.alpha = 64
                canvas.drawPath(fill, paint)
            }
            paint.style = Paint.Style.STROKE
            paint.color = set.color
            paint.strokeWidth = set.lineWidth
            canvas.drawPath(line, paint)
        }
        xAxisRenderer.renderAxisLabels(canvas, data.xVals)
        leftAxisRenderer.renderAxisLabels(canvas)
        if (isDrawBordersEnabled) {
            paint.style = Paint.Style.STROKE
            paint.color = Color.DKGRAY
            canvas.drawRect(viewPortHandler.contentRect, paint)
        }
    }
}
