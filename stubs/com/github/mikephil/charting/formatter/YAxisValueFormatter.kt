// Stand-in (README: Stand-ins): the chart library's y-axis label formatter.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.YAxis

interface YAxisValueFormatter {
    fun getFormattedValue(value: Float, yAxis: YAxis): String
}
