// Stand-in (README: Stand-ins): the line-chart library the stats view draws with is not served by the registries this
// build reaches. Only the axis settings the stats view makes.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.YAxisValueFormatter

open class AxisBase {
    var gridColor: Int = Color.LTGRAY
    var gridLineWidth: Float = 1f
    var axisLineWidth: Float = 1f
    var isDrawLabelsEnabled: Boolean = true
    var isDrawAxisLineEnabled: Boolean = true
    var isDrawGridLinesEnabled: Boolean = true

    fun setDrawLabels(enabled: Boolean) { isDrawLabelsEnabled = enabled }
    fun setDrawAxisLine(enabled: Boolean) { isDrawAxisLineEnabled = enabled }
    fun setDrawGridLines(enabled: Boolean) { isDrawGridLinesEnabled = enabled }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position: XAxisPosition = XAxisPosition.TOP
    /** Labels left out between two drawn ones. */
    var labelsToSkip: Int = 0
    /** The least space between two labels, in characters. */
    var spaceBetweenLabels: Int = 4
    var isAvoidFirstLastClippingEnabled: Boolean = false
    /** The height of the label row below (or above) the chart, in pixels. */
    @JvmField var mLabelHeight: Int = 0

    fun setAvoidFirstLastClipping(enabled: Boolean) { isAvoidFirstLastClippingEnabled = enabled }
}

class YAxis(val axisDependency: AxisDependency) : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }
    enum class YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    var position: YAxisLabelPosition = YAxisLabelPosition.OUTSIDE_CHART
    var valueFormatter: YAxisValueFormatter? = null

    fun getFormattedLabel(value: Float): String = valueFormatter?.getFormattedValue(value, this) ?: value.toInt().toString()
}
