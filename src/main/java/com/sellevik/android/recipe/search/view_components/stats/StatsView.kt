/*
 * Shows recipe statistics as five formatted counts and a line chart of daily rows. setStats fills
 * the counts and configures the chart, then passes the rows to setGraphStats. That method builds
 * one chart point per row from the row's second column at its row index, raises small values in
 * clampEntries and labels only some days in buildLabels. It then sets up the axes before assigning
 * the data and redrawing. Each row is a string array whose first element is a label and whose
 * second is a number.
 */
package com.sellevik.android.recipe.search.view_components.stats

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torvera.view_components.R
import com.github.mikephil.charting.c.h
import com.github.mikephil.charting.c.i
import com.github.mikephil.charting.c.j
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.sellevik.android.recipe.search.data.models.RecipeStats
import com.sellevik.android.recipe.search.utils.extensions.formatCount
import com.sellevik.android.recipe.search.utils.toChartRows
import java.util.Collections

class StatsView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    View.inflate(context, R.layout.view_stats, this)
  }

  fun setStats(stats: RecipeStats) {
    findViewById<TextView>(R.id.viewsCountTextView).text = stats.viewsCount.formatCount()
    findViewById<TextView>(R.id.bookmarkCountTextView).text = stats.bookmarkCount.formatCount()
    findViewById<TextView>(R.id.printCountTextView).text = stats.printCount.formatCount()
    findViewById<TextView>(R.id.photoReportCountTextView).text = stats.photoReportCount.formatCount()
    findViewById<TextView>(R.id.likeCountTextView).text = stats.likeCount.formatCount()

    findViewById<LineChart>(R.id.graphView).u()
    configureChart()
    // setGraphStats reads index 0 as the label and index 1 as a float, so a row with fewer than
    // two elements or a non-numeric value throws.
    val statsList = stats.graphData.toChartRows().toMutableList()
    setGraphStats(statsList)
  }

  private fun configureChart() {
    findViewById<LineChart>(R.id.graphView).apply {
      setDescription("")
      setNoDataText(context.resources.getString(R.string.chart_no_data))
      setDrawBorders(false)
      setGridBackgroundColor(
        ContextCompat.getColor(
          context,
          R.color.white
        )
      )
      setPinchZoom(false)
      setDoubleTapToZoomEnabled(false)
      setScaleEnabled(false)
      setDragEnabled(false)
      setHighlightEnabled(false)
      k()
    }
  }

  private fun setGraphStats(stats: List<Array<String>>) {
    // Returning here also keeps Collections.max in clampEntries from throwing on an empty list.
    if (stats.isEmpty()) return
    val entries = mutableListOf<com.github.mikephil.charting.c.h>()
    for (i in 0 until stats.size) {
      val stat = stats[i]
      // The second argument is the row index, so the first row gets 0, the next 1, and so on.
      entries.add(h(stat[1].toFloat(), i))
    }

    val barWidth = 3f
    val dataSet =
      j(clampEntries(entries, barWidth), resources.getString(R.string.last_30_days_view))

    dataSet.d(
      ContextCompat.getColor(
        context,
        R.color.orange
      )
    )
    dataSet.a(YAxis.AxisDependency.LEFT)
    dataSet.c(false)
    dataSet.a(false)
    dataSet.a(barWidth)
    dataSet.d(true)

    val dataSets = mutableListOf<j>()
    dataSets.add(dataSet)

    val xLabels = buildLabels(stats)
    val data = i(xLabels, dataSets)

    val startX = 0
    // These fixed values are passed to configureXAxis however many rows there are.
    val endX = 12
    configureXAxis(startX, endX)

    findViewById<LineChart>(R.id.graphView).data = data
    findViewById<LineChart>(R.id.graphView).invalidate()
  }

  private fun clampEntries(
    entries: List<com.github.mikephil.charting.c.h>,
    barWidth: Float
  ): List<com.github.mikephil.charting.c.h> {
    // Only has to report when the first entry is larger, which is all Collections.max asks
    val maxValue = Collections.max(
      entries,
      Comparator<com.github.mikephil.charting.c.h> { e1, e2 ->
        when {
          e1.b() > e2.b() -> 1
          else -> 0
        }
      }).b()
    // The minimum depends on the chart's layout-params height, so layoutParams must already be
    // set. With barWidth 3 the formula gives 1.5 × 1.2 = 1.8 times maxValue over the helper's
    // result.
    val chart = findViewById<LineChart>(R.id.graphView)
    // Lift small values so the line is not cut off at the bottom of the chart
    val minimumBarHeight =
      (maxValue / com.github.mikephil.charting.h.h.b(chart.layoutParams.height.toFloat())) * (barWidth / 2) * 1.2f
    val clampedEntries = mutableListOf<com.github.mikephil.charting.c.h>()
    // Each entry is rebuilt with the larger of b() and the minimum, and its second argument is
    // carried over unchanged. With a minimum of 0.5, a b() of 0.2 becomes 0.5 and 3.0 stays 3.0.
    entries.forEach { entry ->
      clampedEntries.add(h(maxOf(entry.b(), minimumBarHeight), entry.e()))
    }
    return clampedEntries
  }

  private fun buildLabels(stats: List<Array<String>>): List<String> {
    val labels = mutableListOf<String>()
    for (i in stats.indices) {
      val stat = stats[i]
      // Only a few spaced out days get a label
      if (i in listOf<Int>(0, 6, 13, 20, 27)) {
        labels.add(stat[0])
      } else {
        labels.add("")
      }
    }
    return labels
  }

  private fun configureXAxis(startX: Int, endX: Int) {
    val chart = findViewById<LineChart>(R.id.graphView)

    chart.xAxis.apply {
      position = XAxis.XAxisPosition.BOTTOM
      c(startX)
      a(
        ContextCompat.getColor(
          context,
          R.color.snow
        )
      )
      b(endX)
      d(true)
      m = 15
      b(1.5f)
      a(1.5f)
    }

    chart.axisLeft.apply {
      a(
        ContextCompat.getColor(
          context,
          R.color.snow
        )
      )
      setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
      a(AxisFormatter())
      b(1.5f)
      a(1.5f)
    }

    chart.axisRight.apply {
      a(false)
      b(false)
      c(false)
    }

    // The x-axis renderer is also built with the left axis's transformer.
    val renderedXAxis =
      CustomXAxisRenderer(
        chart.viewPortHandler,
        chart.xAxis,
        chart.getTransformer(chart.axisLeft.axisDependency)
      )
    chart.setXAxisRenderer(renderedXAxis)

    val renderedAxisLeft =
      CustomLeftYAxisRenderer(
        chart.viewPortHandler,
        chart.axisLeft,
        chart.getTransformer(chart.axisLeft.axisDependency)
      )
    chart.setRendererLeftYAxis(renderedAxisLeft)
  }
}
