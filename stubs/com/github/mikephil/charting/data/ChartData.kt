// Stand-in (README: Stand-ins): the chart library's data: entries (a value at an x index), a line's data set and the
// chart's data (the x labels with the data sets).
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.components.YAxis

open class Entry(val `val`: Float, val xIndex: Int)

class LineDataSet(val entries: List<Entry>, val label: String) {
    var color: Int = Color.BLUE
    var axisDependency: YAxis.AxisDependency = YAxis.AxisDependency.LEFT
    var isDrawCirclesEnabled: Boolean = true
    var isDrawValuesEnabled: Boolean = true
    var lineWidth: Float = 1f
    var isDrawFilledEnabled: Boolean = false

    fun setDrawCircles(enabled: Boolean) { isDrawCirclesEnabled = enabled }
    fun setDrawValues(enabled: Boolean) { isDrawValuesEnabled = enabled }
    fun setDrawFilled(enabled: Boolean) { isDrawFilledEnabled = enabled }

    val yMax: Float get() = entries.maxOfOrNull { it.`val` } ?: 0f
}

class LineData(val xVals: List<String>, val dataSets: List<LineDataSet>) {
    val yMax: Float get() = dataSets.maxOfOrNull { it.yMax } ?: 0f
}
